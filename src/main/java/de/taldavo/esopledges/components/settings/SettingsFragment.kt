/*
 * Builds the settings screen: it reads the daily notification time, the notification switch and
 * the reboot option from preferences, prices the buy button from the host activity's SKU list, and
 * hands clicks to listener objects that get this fragment or its binding. The stored hour and
 * minute live in notiHours and notiMinutes, which feed the time label, the TimePickerDialog
 * rebuilt on each resume, and scheduleAlarm. scheduleAlarm sets or cancels one exact wake-up alarm
 * that broadcasts to AlarmReceiver at the next occurrence of that time. The binding is assigned in
 * onCreateView, so updateTimeText only works once the view exists.
 */
package de.taldavo.esopledges.components.settings

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.billingclient.api.SkuDetails

import de.taldavo.esopledges.R
import app.billing.BaseFragment
import de.taldavo.esopledges.components.broadcast.AlarmReceiver
import de.taldavo.esopledges.core.main.MainActivity
import de.taldavo.esopledges.databinding.FragmentSettingsBinding
import de.taldavo.esopledges.shared.utils.autoCleared
import de.taldavo.esopledges.shared.utils.getAsHtml
import de.taldavo.esopledges.shared.utils.log
import app.dashboard.DashboardViewModel
import app.settings.listeners.LegalNavigationClickListener
import app.settings.listeners.AppStorePageClickListener
import app.settings.listeners.BoughtStateObserver
import app.settings.listeners.DeveloperPageClickListener
import app.settings.listeners.PurchaseClickListener
import app.settings.listeners.RebootToggleClickListener
import app.settings.listeners.TestNotificationClickListener
import app.settings.listeners.TimePickerButtonListener
import app.settings.listeners.TimeSetListener

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.util.Calendar
import kotlin.jvm.internal.Ref
import de.taldavo.esopledges.shared.utils.getPref
import de.taldavo.esopledges.shared.utils.formatDuration

class SettingsFragment : BaseFragment()
{
    // View model shared with the hosting activity
    val viewModel: DashboardViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView and also handed to RebootToggleClickListener, so those listeners
     * read the same view references.
     */
    var binding by autoCleared<FragmentSettingsBinding>()
    /**
     * Filled in onCreateView from MainActivity's list; it stays empty when the host is another
     * activity or that list is null.
     */
    var skuDetails: List<SkuDetails> = emptyList()

    var timePickerDialog: TimePickerDialog? = null

    /**
     * These defaults match the defaults of the preference reads in onCreateView, so a fresh
     * install shows 9:00 before and after loading.
     */
    var notiHours = 9
    var notiMinutes = 0

    override fun onPause()
    {
        super.onPause()
        // onResume builds a new dialog each time, so the old one is dismissed here instead of
        // staying on screen while the fragment is paused.
        timePickerDialog?.dismiss()
    }

    override fun onResume()
    {
        super.onResume()
        // Built on each onResume call with the hours and minutes stored at that moment, so the picker
        // opens at the current setting.
        timePickerDialog = TimePickerDialog(context, TimeSetListener(this), notiHours, notiMinutes, DateFormat.is24HourFormat(context))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_settings, container, false)

        binding = FragmentSettingsBinding.bind(root)

        var skuDetail: SkuDetails? = null

        skuDetails = if (activity is MainActivity) (activity as MainActivity).skuDetailsList ?: emptyList() else emptyList()

        // A SKU is used only when the list holds exactly one. With zero or several, skuDetail
        // stays null, the buy button keeps its layout text, and the purchase listener gets a null
        // element.
        if (skuDetails.isNotEmpty() && skuDetails.size == 1)
        {
            skuDetail = skuDetails[0]

            log("SKUS:\ntitle: ${skuDetail.title}\ndescr.: ${skuDetail.description}\nprice: ${skuDetail.price}")
        }

        // When the fragment has no context, every preference read and listener setup below is
        // skipped and the views keep their layout state.
        context?.let {
            notiHours = it.getPref("PREFS_NOTI_HOURS", 9)
            notiMinutes = it.getPref("PREFS_NOTI_MINS", 0)
            log("hours = $notiHours, mins = $notiMinutes")

            val notiOn = it.getPref("PREFS_NOTI_ACTIVE", false)

            binding.notificationSwitch.isChecked = notiOn
            updateTimeText(notiHours, notiMinutes)

            // The title is wrapped in a <u> tag so getAsHtml renders it underlined.
            binding.contentListTextView.text = """<u>${getString(R.string.settings_content_list_title)}</u>""".getAsHtml()

            binding.appInfoContainer.setOnClickListener(LegalNavigationClickListener(this))

            binding.notificationTime.setOnClickListener(TimePickerButtonListener(this))

            binding.appRateContainer.setOnClickListener(AppStorePageClickListener(this))

            binding.otherAppsContainer.setOnClickListener(DeveloperPageClickListener(this))

            // Text that lets you try a notification on click
            binding.notiTestTextView.setOnClickListener(TestNotificationClickListener(it))

            // True when the stored value is missing.
            val sub = it.getPref("PREFS_SHOW_NOTIFICATION_AFTER_REBOOT", true)
            binding.rebootNotificationCheckBox.isChecked = sub

            binding.rebootNotificationCheckBox.setOnClickListener(RebootToggleClickListener(it, binding))

            val buyButton = binding.buyButtonWithPrice

            skuDetail?.let { sku ->
                buyButton.text = sku.price
            }

            // The SKU, or null, is passed inside a Ref.ObjectRef holder rather than as a plain
            // value.
            buyButton.setOnClickListener(PurchaseClickListener(this, Ref.ObjectRef<SkuDetails?>().apply { element = skuDetail }))
        }

        return binding.root
    }

    /**
     * Formats the time by the device's 12/24-hour setting and writes it to the time label.
     * Examples: 24h with 9 and 5 gives "09:05". In 12h mode, 0 and 30 gives "12:30 am", 12 and 0
     * gives "12:00 pm", and 13 and 7 gives "01:07 pm". It returns without change when detached.
     */
    fun updateTimeText(hourOfDay: Int, minute: Int)
    {
        val context = this.context ?: return

        var hourStr: String
        var minuteStr: String
        var suffix: String

        val isHoursMode24 = DateFormat.is24HourFormat(context)

        // Append '0' to single digit min
        if (minute < 10)
            minuteStr = "0$minute"
        else
            minuteStr = "" + minute

        // For 24h format we use the number directly
        if (isHoursMode24)
        {
            if (hourOfDay < 10)
                hourStr = "0$hourOfDay"
            else
                hourStr = "" + hourOfDay
            suffix = ""
        }

        // 12h
        else
        {
            // Hours from 12 up count as pm, so noon is "pm" and midnight is "am".
            suffix = if (hourOfDay >= 12)
                " pm"
            else
                " am"

            // Need to transform Hour=0 to Hour=12 for 12h format
            val hour = when (hourOfDay)
            {
                0 -> 12
                in 13..24 -> hourOfDay - 12
                else -> hourOfDay
            }

            if (hour < 10)
                hourStr = "0$hour"
            else
                hourStr = "" + hour
        }

        binding.notificationTime.setText(hourStr + ":" + minuteStr + suffix)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val hostActivity = activity
        if (hostActivity is MainActivity)
        {
            // Observing with viewLifecycleOwner ties the BoughtStateObserver to this view, so it
            // stops receiving updates when the view is destroyed.
            hostActivity.viewModel.isUserAllowed.observe(viewLifecycleOwner, BoughtStateObserver(this))
        }
    }

    /**
     * Builds today's date at notiHours:notiMinutes with seconds and millis zeroed, then moves it
     * one day ahead if that moment has passed. Example: at 10:00 with 9:00 stored, the alarm goes
     * to 09:00 tomorrow. At 08:00 it stays at 09:00 today.
     */
    fun scheduleAlarm(cancel: Boolean)
    {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, notiHours)
        calendar.set(Calendar.MINUTE, notiMinutes)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        if (System.currentTimeMillis() > calendar.timeInMillis)
            calendar.timeInMillis += AlarmManager.INTERVAL_DAY

        // Without a context nothing is scheduled or cancelled.
        val ctx = context ?: return

        (ctx).apply {

            // This remaining delay is only used for the log line.
            val timeInMS = calendar.timeInMillis - System.currentTimeMillis()

            log("ALARM_RECEIVER_ALARM_IN: ${formatDuration(timeInMS, true)}")

            // alarmIntent to trigger the receiver
            val alarmIntent = Intent(context, AlarmReceiver::class.java)

            // Request code 1 and the same receiver intent are used in both branches, so a cancel
            // matches the PendingIntent from an earlier schedule. FLAG_UPDATE_CURRENT reuses that
            // same PendingIntent.
            val pendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            if (cancel)
                alarmManager.cancel(pendingIntent)
            else
            {
                when
                {
                    // From API 23 setExactAndAllowWhileIdle lets the one-shot alarm fire during
                    // Doze idle. Older versions use setExact with the same RTC_WAKEUP time.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                    else -> alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                }
            }
        }
    }
}
