/*
 * Shows one tab of notifications, priority or system, chosen by the enum name that newInstance
 * stores in the arguments. Once the view exists, it collects the matching stored message stream
 * from the DAO. On each emission it replaces the adapter's whole list and hides the progress
 * indicator. Separately, it asks the view model to fetch messages for that tab. The tab type is
 * parsed lazily, so a bad argument fails on first use.
 */
package com.beltezo.app.presentation.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.data.mapper.message.MessageRepositoryImpl
import app.data.mapper.message.PriorityMessageFlow
import app.data.mapper.message.SystemMessageFlow
import app.databinding.NotificationListBindingBase
import app.notification.FetchMessageCoroutine
import app.notification.MessageAdapter
import app.notification.NotificationTab
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationListFragment : Hilt_NotificationListFragment() {

    private lateinit var binding: NotificationListBindingBase

    private val viewModel: NotificationListViewModel by viewModels()

    /**
     * Throws RuntimeException when the argument is missing, and IllegalArgumentException from
     * valueOf when it names no NotificationTab constant.
     */
    private val notificationType: NotificationTab by lazy {
        NotificationTab.valueOf(
            arguments?.getString("notificationType") ?: throw RuntimeException("missing notification type")
        )
    }

    private val adapter: MessageAdapter by lazy {
        MessageAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notification_list,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        launchWithLifecycle {
            with(viewModel) {
                // Pick the stored message stream that matches this tab
                val messageFlow = when (notificationType) {
                    NotificationTab.Priority -> {
                        messagesUseCase.messageRepository.run {
                            // The smart cast exposes messageDao; any other repository
                            // implementation throws ClassCastException here.
                            this as MessageRepositoryImpl
                            PriorityMessageFlow(messageDao.observePriorityMessages())
                        }
                    }

                    NotificationTab.System -> {
                        messagesUseCase.messageRepository.run {
                            this as MessageRepositoryImpl
                            SystemMessageFlow(messageDao.observeSystemMessages())
                        }
                    }
                }
                messageFlow.collect {
                    adapter.messages = it
                    // The whole list is redrawn on every emission, since no per-item change is
                    // reported.
                    adapter.notifyDataSetChanged()
                    binding.progressIndicator.visibility = View.GONE
                }
            }
        }
        val isPriority = notificationType == NotificationTab.Priority
        // The fetch runs apart from the collection above, with isPriority telling
        // FetchMessageCoroutine which tab it serves.
        viewModel.launchWithName { FetchMessageCoroutine(viewModel, isPriority).invoke() }
    }

    companion object {
        fun newInstance(type: NotificationTab) = NotificationListFragment().apply {
            val bundle = Bundle()
            bundle.putString("notificationType", type.name)
            arguments = bundle
        }
    }
}
