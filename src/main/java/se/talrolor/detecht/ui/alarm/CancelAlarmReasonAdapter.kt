/*
 * Shows each CancelAlarmReason as a button in a RecyclerView and sends a tap back through
 * OnChooseReason. A reason whose active flag is set is tinted colorPrimary, and all others use
 * colorAlarmSwitch.
 */
package se.talrolor.detecht.ui.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.local.CancelAlarmReason

class CancelAlarmReasonAdapter(
    private val context: Context,
    private val reasons: List<CancelAlarmReason>,
    private val onChooseListener: OnChooseReason
) : RecyclerView.Adapter<CancelAlarmReasonAdapter.ViewHolder>() {

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val button: Button = view.findViewById(R.id.button)
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The text comes from the string resource held by the reason's inner reason value.
        val reason = reasons.get(position)

        holder.button.text = context.getString(reason.reason.stringResource)
        holder.button.backgroundTintList = if (reason.active) ContextCompat.getColorStateList(context, R.color.colorPrimary) else ContextCompat.getColorStateList(
            context,
            R.color.colorAlarmSwitch
        )

        // A new listener is set on each bind because view holders are reused, so each tap passes
        // the reason now at this position.
        holder.button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onChooseListener.onChoose(reason)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cancel_alarm_reason_item, parent, false)
        return ViewHolder(view)
    }
}
