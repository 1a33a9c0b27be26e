package di

/**
 * The app's dependency-injection component: `AppComponent.get().inject(target)` fills the target's injected
 * members. Its one caller (SportBuyFragment) declares none, so there is nothing to fill in.
 */
class AppComponent private constructor() {

    fun inject(target: Any) {
    }

    companion object {
        private val instance = AppComponent()

        @JvmStatic
        fun get(): AppComponent = instance
    }
}
