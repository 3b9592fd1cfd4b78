package com.branelor.notification.center.ui.messages

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.chat.messages.ChatViewModel
import app.messages.BottomSheetKeyListener
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.spartanburgsc.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet that shows a message thread over the notification center. It hosts its own
 * navigation, which the back key walks back through before the sheet closes; its arguments carry
 * the "thread" (a ThreadUI), which opens in the chat's thread screen.
 */
class NotificationCenterMessagesBottomSheet : BottomSheetDialogFragment() {

    /** The controller of the navigation host inside the sheet. */
    val navController: NavController
        get() = childFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    /** The chat's view model, kept by the host activity, whose thread screen the sheet shows. */
    private val chat: ChatViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnKeyListener(BottomSheetKeyListener(this, dialog))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.threadSheetHost }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        @Suppress("DEPRECATION")
        val thread = requireArguments().getSerializable("thread") as ThreadUI
        chat.currentThread.value = null
        chat.selectThread(thread)
        childFragmentManager.beginTransaction().add(R.id.threadSheetHost, NavHostFragment.create(R.xml.nav_thread_sheet)).commitNow()
    }
}
