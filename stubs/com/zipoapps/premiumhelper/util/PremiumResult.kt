// Stand-in for the premium helper's result of a load (not served): the data, or the error.
package com.zipoapps.premiumhelper.util

sealed class PremiumResult

class PremiumSuccess(val data: Any?) : PremiumResult()

class PremiumFailure(val error: Exception) : PremiumResult()
