/*
 * Contract for a presenter's view: it takes Disposable objects and exposes its current
 * AppCompatActivity.
 */
package com.ralrolio.dic.base

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.Disposable

interface BasePresenterView {

    fun addDisposable(disposable: Disposable)
    
    val currentActivity: AppCompatActivity
}
