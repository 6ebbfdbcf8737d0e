package app.candlelight.listeners

import com.revenuecat.purchases.PurchasesError

// Purchase error callback that ignores the error.
class ErrorHandler(val variant : Int) : (PurchasesError) -> Unit {
    /**
     * Any purchase error is dropped with no logging or retry.
     */
    override fun invoke(error: PurchasesError) {
    }
    companion object {
        val zeroKind = ErrorHandler(0)
        val oneKind = ErrorHandler(1)
    }
}
