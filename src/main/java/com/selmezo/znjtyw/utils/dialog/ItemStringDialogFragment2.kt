/*
 * Bottom-sheet dialog that lists ErrorTypeEntity items, and tapping an item or one of its child
 * views leaves only that item selected. The caller sets list and title (through setData) before
 * the view is created, because onViewCreated builds the adapter from list and shows title in the
 * header. The confirm button finds the selected item, posts a sticky ChooseItem2Event with its
 * title and id, then dismisses. If nothing is selected it shows title as a toast instead.
 * onActivityCreated makes the sheet background transparent and sets the peek height to 600 dp.
 */
package com.selmezo.znjtyw.utils.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralrolio.wxworld.R
import com.ralrolio.wxworld.adapter.ErrorTypeAdapter
import com.ralrolio.wxworld.entity.ErrorTypeEntity
import com.ralrolio.wxworld.event.ChooseItem2Event
import com.ralrolio.wxworld.utils.ScreenUtil
import com.sungu.goodsback.base.BasePresenterBottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

class ItemStringDialogFragment2 : BasePresenterBottomSheetDialogFragment() {


    /**
     * Shown in the header, and also used as the toast text when confirm is pressed with nothing
     * selected.
     */
    var title= ""
    
    var dismissPay: DismissPay? = null
    /**
     * Read once in onViewCreated to build the adapter, so reassigning it afterwards does not
     * change the rows shown.
     */
    var list: List<ErrorTypeEntity>? = null




    companion object {


        @JvmStatic
        fun newInstance() =
            ItemStringDialogFragment2()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_error_view,null)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        mRecyclerView.setLayoutManager(LinearLayoutManager(context))
        val mAdapter = ErrorTypeAdapter(R.layout.item_choose_view, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        //选择的  点击的效果

        mAdapter.setOnItemClickListener { adapter, view, position ->
            var datas = adapter.data
            for (i in 0 until datas.size) {
                // Clears every other item's flag so at most one entry stays selected. For example,
                // tapping position 2 of 4 leaves only index 2 true.
                if (i == position) {
                    (datas[position] as ErrorTypeEntity).setSelect(true)
                } else {
                    (datas[i] as ErrorTypeEntity).setSelect(false)
                }
            }
            adapter.setNewData(datas)
            adapter.notifyDataSetChanged()
        }

        // Taps on a child view follow the same single-selection rule as taps on a row.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            var datas = adapter.data
            for (i in 0 until datas.size) {
                if (i == position) {
                    (datas[position] as ErrorTypeEntity).setSelect(true)
                } else {
                    (datas.get(i) as ErrorTypeEntity).setSelect(false)
                }
            }
            adapter.setNewData(datas)
            adapter.notifyDataSetChanged()
        }


        //确定
        requireView().findViewById<AppCompatButton>(R.id.btn_sure).setOnClickListener {v->

            var datas = mAdapter.data
            var count = 0
            var chosenTitle = ""
            var chosenId = ""
            // If several entries are flagged, the last one in list order supplies the title and
            // id. count only decides whether anything was chosen.
            for (i in 0 until datas.size) {
                if (datas.get(i).isSelect) {
                    count++
                    chosenTitle = datas.get(i).title
                    // A null id leaves chosenId as an empty string.
                    if(datas.get(i).id!=null){
                        chosenId = datas.get(i).id
                    }

                }
            }

            if (count == 0) {
                ToastUtils.showShort(title)
            } else {
                // The sticky post lets a subscriber that registers after this dialog closes still
                // receive the choice.
                EventBus.getDefault().postSticky(ChooseItem2Event(chosenTitle ,chosenId))
               dismiss()
            }}

        requireView().findViewById<AppCompatImageView>(R.id.iv_cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_title).setText(title)



    }


    private fun buildTransaction(type: String?): String {
        // Appends the current millisecond time to type, or returns the time alone when type is
        // null.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    interface DismissPay {
        fun dis()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent);
        // A behavior exists only when the design_bottom_sheet view is found, so otherwise the peek
        // height is not set.
        val behavior: BottomSheetBehavior<*>? = if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet) else null

        behavior?.peekHeight = ScreenUtil.dpToPx(resources, 600f)
    }

    /**
     * Only sets the title. Call it before the view is created, because the header text is read
     * once in onViewCreated.
     */
    fun setData(title: String){

        this.title = title

    }
    

}
