/*
 * Screen for issuing a test device, either as a new device or as added time on an existing one,
 * with a duration, a grade and, when renewing, a chosen device. The "jsonMsg" intent extra sets
 * the starting mode and grade. The renew radio button shows the device spinner and reloads its
 * list through updateInstanceList. gradeName is updated by the grade spinner and read when the
 * request is built. On confirm, a progress dialog opens, "instance/send-instance" is posted, and
 * the first returned task id is polled every 3 seconds.
 */
package com.lormevio.qygf.ui.act

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import app.group.updateInstanceList
import app.group.PurchaseStatusPoller
import com.drake.net.Post
import com.drake.net.time.Interval
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.TaskRes
import com.lormevio.qygf.databinding.ActivityPurchaseBinding
import com.lormevio.qygf.net.error.catchResError
import toast.ToastUtils
import java.util.concurrent.TimeUnit

class OemDemoPurchaseActivity : BasicTitleVBActivity<ActivityPurchaseBinding>() {
    private val phoneInstances = ArrayList<PhoneInstance>()
    var progressDialog: AlertDialog? = null
    /**
     * Starts as "VIP", is replaced by a non-empty "gradeName" from the intent, and then follows
     * every grade spinner selection; it is sent as the "grade" query.
     */
    var gradeName = "VIP"
    private val gradeOptions = listOf("VIP", "GVIP", "KVIP")

    override fun onContentInit(bundle: Bundle?) {
        statusBarMode(false)
        title("发送设备测试")
        val intent = intent
        val parsedObject = Gson().fromJson(intent.getStringExtra("jsonMsg"), JsonObject::class.java)
        // The "type" key is read without a null check. Empty or "new" selects adding, and any
        // other value selects renewal.
        val taskType = parsedObject["type"].asString
        val instanceCode =
            parsedObject["instanceCode"]?.asString ?: ""
        val grade =
            parsedObject["gradeName"]?.asString
        if (!grade.isNullOrEmpty()) {
            gradeName = grade
        }
        val vdb = mViewBind
        //设置设备下拉列表
        val phoneInstanceAdapter = PhoneInstanceSpinnerAdapter(this)
        phoneInstanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        vdb.renewDeviceRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            vdb.deviceSpinner.visibility = if (isChecked) View.VISIBLE else View.GONE
            scopeNetLife { updateInstanceList(phoneInstanceAdapter, vdb, this@OemDemoPurchaseActivity) }
        }
        //设置级别下拉列表
        val gradeSpinnerAdapter = GradeSpinnerAdapter(this, gradeOptions)
        gradeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        vdb.deviceLevelSpinner.adapter = gradeSpinnerAdapter
        // If the grade is null or not in gradeOptions, indexOf gives -1 and the spinner falls back
        // to position 0. For example, "SVIP" or "" shows "VIP".
        val gradeNameIndex = if (grade != null) gradeOptions.indexOf(grade) else -1
        vdb.deviceLevelSpinner.setSelection(if (gradeNameIndex == -1) defaultIndex else gradeNameIndex)
        //设置添加或续时单选框选中按钮
        if (taskType.isNotEmpty() && taskType != "new") {
            vdb.renewDeviceRadioButton.isChecked = true
        } else {
            vdb.addDeviceRadioButton.isChecked = true
        }
        vdb.deviceLevelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The label at the chosen position becomes the grade sent with the request.
                gradeName = parent?.getItemAtPosition(position).toString()
                // 如果是续时，需要重新更新设备列表
                if (vdb.renewDeviceRadioButton.isChecked) {
                    scopeNetLife { updateInstanceList(phoneInstanceAdapter, vdb, this@OemDemoPurchaseActivity) }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 不需要处理
            }
        }
        vdb.confirmButton.setOnClickListener { v ->
            val useTime = vdb.durationEditText.text.toString()
            if (useTime.isEmpty()) {
                ToastUtils.show("请输入设备时长")
                return@setOnClickListener
            }
            var deviceCode = ""
            if (vdb.renewDeviceRadioButton.isChecked) {
                // selectedItem is null when the device list is empty or nothing is chosen, so the
                // click stops with a toast.
                val device = vdb.deviceSpinner.selectedItem ?: run {
                    ToastUtils.show("请选择续时设备")
                    return@setOnClickListener
                }
                deviceCode = (device as PhoneInstance).instanceCode
            }
            scopeNetLife {
                progressDialog = AlertDialog.Builder(this@OemDemoPurchaseActivity)
                    .setView(R.layout.layout_progress_dialog)
                    .create()
                progressDialog?.show()
                progressDialog?.findViewById<TextView>(R.id.tvLoadingMsg)?.text = "正在发放..."
                // The cancel listener is empty, so cancelling the dialog does not stop the request
                // or the polling.
                progressDialog?.setOnCancelListener {
                }
                Post<TaskRes>("instance/send-instance") {
                    addQuery("sendTime", useTime)
                    addQuery("grade", gradeName)
                    // "1" means add and "2" means renew. instanceCode is only sent when renewing,
                    // because deviceCode stays empty otherwise.
                    addQuery("type", if (vdb.addDeviceRadioButton.isChecked) "1" else "2")
                    if (deviceCode.isNotEmpty())
                        addQuery("instanceCode", deviceCode)
                }.await().let { result ->
                    if (result.taskIds.isNotEmpty()) {
                        // The poller gets the interval itself, and life() ties the interval to
                        // this activity. Only the task id at index 0 is tracked.
                        val interval = Interval(3, TimeUnit.SECONDS)
                        interval
                            .subscribe(PurchaseStatusPoller(this@OemDemoPurchaseActivity, interval, result.taskIds[defaultIndex]))
                            .start()
                            .life(this@OemDemoPurchaseActivity)
                    } else {
                        // An empty task list counts as failure. The toast wording comes from the
                        // renew button's state when the response arrives.
                        progressDialog?.dismiss()
                        ToastUtils.show("${if (vdb.renewDeviceRadioButton.isChecked) "续时" else "发放"}失败")
                    }
                }
            }.catch {
                // Any exception in the scope, whether from the request or from reading the result,
                // closes the dialog and goes to catchResError.
                progressDialog?.dismiss()
                catchResError(it)
            }

        }

    }

    companion object {

        /**
         * Serves both as the fallback grade position and as the index of the polled task id.
         */
        private const val defaultIndex = 0
    }

    /**
     * Starts with no items and is filled by updateInstanceList.
     */
    private class PhoneInstanceSpinnerAdapter(context: Context) :
        ArrayAdapter<PhoneInstance>(context, android.R.layout.simple_spinner_item) {

        /**
         * The dropdown row shows userInstanceName and id separated by three spaces, in black. A
         * null item prints "null" for both.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val textView = super.getDropDownView(position, convertView, parent) as TextView
            val instance = getItem(position)
            textView.text = "${instance?.userInstanceName}   ${instance?.id}"
            textView.setTextColor(Color.BLACK)
            return textView
        }

        /**
         * The closed spinner uses the same text as the dropdown, so the selected device reads the
         * same in both places.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val textView = super.getView(position, convertView, parent) as TextView
            val instance = getItem(position)
            textView.text =
                "${instance?.userInstanceName}   ${instance?.id}"
            textView.setTextColor(Color.BLACK)
            return textView
        }
    }

    /**
     * 级别下拉框适配器
     */
    private class GradeSpinnerAdapter(
        context: Context,
        items: List<String>,
    ) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
        /**
         * Only the colour changes here. The text is the grade string set by the base ArrayAdapter.
         */
        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup,
        ): View {
            val textView = super.getDropDownView(position, convertView, parent) as TextView
            textView.setTextColor(Color.BLACK)
            return textView
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val textView = super.getView(position, convertView, parent) as TextView
            textView.setTextColor(Color.BLACK)
            return textView
        }
    }
}
