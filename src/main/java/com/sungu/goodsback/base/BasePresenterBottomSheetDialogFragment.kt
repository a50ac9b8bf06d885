package com.sungu.goodsback.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Common parent of the app's bottom-sheet dialogs.
 */
open class BasePresenterBottomSheetDialogFragment : BottomSheetDialogFragment()
