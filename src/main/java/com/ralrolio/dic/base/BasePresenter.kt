/*
 * Holds the view given to the constructor in a reassignable field.
 */
package com.ralrolio.dic.base

open class BasePresenter(view: BasePresenterView) {
    //view是动态的
    var view: BasePresenterView


    init {
        this.view = view

    }



}
