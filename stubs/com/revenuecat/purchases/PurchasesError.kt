// Stand-in for RevenueCat's purchase error (not served here), the type ErrorHandler takes.
package com.revenuecat.purchases

class PurchasesError(val message: String)
