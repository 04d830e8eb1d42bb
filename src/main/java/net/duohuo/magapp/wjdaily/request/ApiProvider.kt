package net.duohuo.magapp.wjdaily.request

class ApiProvider {
    companion object{
        fun provideRequestMain():RequestMain{
            return RetrofitFactory.instance.create(RequestMain::class.java)
        }
    }
}
