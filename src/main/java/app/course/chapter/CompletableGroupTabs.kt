package app.course.chapter

import com.beltezo.app.domain.type.course.CompletableGroup
import com.beltezo.learn.R
import com.google.android.material.tabs.TabLayout

/**
 * A tab shows the group's name; a completed group is marked with a check, a locked one with a
 * block sign.
 */
fun CompletableGroup.configureTab(tab: TabLayout.Tab) {
    tab.text = name
    when {
        isComplete -> tab.setIcon(R.drawable.ic_check)
        isLocked -> tab.setIcon(R.drawable.ic_block)
    }
}
