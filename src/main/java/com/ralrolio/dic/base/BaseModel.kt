/*
 * Every model instance gets an apiService taken from Apis.getInstanceGson() at construction.
 */
package com.ralrolio.dic.base

import com.ralrolio.wxworld.ApiService
import com.ralrolio.wxworld.http.Apis

open class BaseModel() {
    var apiService: ApiService = Apis.getInstanceGson()

}
