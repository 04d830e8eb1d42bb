/*
 * Hands out the RequestMain service built by the shared RetrofitFactory instance.
 */
package net.duohuo.magapp.wjdaily.request

class ApiProvider {
    companion object{
        fun getRequestMain():RequestMain{
            return RetrofitFactory.instance.create(RequestMain::class.java)
        }
    }
}
