/*
 * Lists the ICE contacts of an alarm along with the SMS status of each. Each contact is a map read
 * by the keys "name" and "status". The status text and its color are chosen separately, but both
 * use the same cases.
 */
package se.talrolor.detecht.ui.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R

class ICEAlarmAdapter(
    private val context: Context,
    private val ICEContacts: ArrayList<HashMap<String, Any>>
): RecyclerView.Adapter<ICEAlarmAdapter.ViewHolder>() {

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.name)
        val statusView: TextView = view.findViewById(R.id.smsStatus)
    }

    override fun getItemCount(): Int {
        return ICEContacts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = ICEContacts.get(position)

        // The "name" entry must be a non-null String, or the cast throws.
        holder.textView.text = contact.get("name") as String
        // Only "sending", "sent" and "failed" are known; any other value, including a missing
        // status, also shows as not delivered.
        holder.statusView.text = when(contact.get("status")) {
            "sending" -> context.getString(R.string.SMS_sending)
            "failed" -> context.getString(R.string.Not_delivered)
            "sent" -> context.getString(R.string.SMS_sent)
            else -> context.getString(R.string.Not_delivered)
        }

        // Yellow for sending and green for sent; failed and unknown statuses share the alarm
        // color, matching the text chosen above.
        if(contact.get("status") == "sending") holder.statusView.setTextColor(ContextCompat.getColor(context,
            R.color.colorYellow))
        else if(contact.get("status") == "failed")  holder.statusView.setTextColor(ContextCompat.getColor(context,
            R.color.colorAlarm))
        else if(contact.get("status") == "sent")  holder.statusView.setTextColor(ContextCompat.getColor(context,
            R.color.colorGreen))
        else holder.statusView.setTextColor(ContextCompat.getColor(context,
            R.color.colorAlarm))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ice_alarm_item, parent, false)
        return ViewHolder(view)
    }
}
