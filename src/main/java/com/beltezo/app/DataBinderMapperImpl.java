/*
 * Routes Android data binding requests for this app's layouts to their generated binding classes.
 * A layout resource id is first turned into a local index from 1 to 28 through LAYOUT_IDS. The
 * root view's tag then picks the binding class, and a tag that does not match throws. getLayoutId
 * goes the other way, from a tag string to a layout id, and convertBrIdToString names BR variable
 * ids; both read lookup tables held in nested holder classes. Ids this module does not know yield
 * null or 0 rather than an error.
 */
package com.beltezo.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActionMessageBinding;
import app.databinding.CourseDetailBinding;
import app.databinding.CourseGroupBindingImpl;
import app.databinding.CourseItemBinding;
import app.databinding.CourseListBinding;
import app.databinding.CourseSearchBindingImpl;
import app.databinding.CourseTabsBindingImpl;
import app.databinding.CurriculumDetailBinding;
import app.databinding.DownloadManagementBinding2;
import app.databinding.ExpandableItemBinding;
import app.databinding.FragmentContainerBinding2;
import app.databinding.FragmentHostBinding;
import app.databinding.ForgotPasswordBinding2;
import app.databinding.LinearLayoutBinding;
import app.databinding.LmsUrlBinding2;
import app.databinding.MainActivityBinding;
import app.databinding.MasterDetailBinding;
import app.databinding.NavHeaderBindingImpl;
import app.databinding.NotificationListBinding;
import app.databinding.NotificationsLayoutBinding;
import app.databinding.ProgressHeaderBinding;
import app.databinding.RecyclerBinding;
import app.databinding.ResetPasswordBindingImpl;
import app.databinding.SamlLoginBindingImpl;
import app.databinding.SortingOptionsBindingImpl;
import app.databinding.TermsAndConditionsBindingImpl;
import app.databinding.UsernamePasswordBinding;
import app.databinding.VideoLessonBinding;
import app.databinding.WebViewBinding;

import com.beltezo.learn.BR;
import com.beltezo.learn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Capacity 28 matches the 28 layouts put below. SparseIntArray.get returns 0 for an absent
     * key, which is why the local indexes start at 1: a result of 0 can then only mean a layout id
     * this module does not handle.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(28);

    static {
        // The local index is only a switch label for getDataBinder, so each value here must match
        // a case there. Adding a layout means adding an entry here, a case there and its tag in
        // InnerLayoutIdLookup.
        LAYOUT_IDS.put(R.layout.activity_login, 1);
        LAYOUT_IDS.put(R.layout.activity_main, 2);
        LAYOUT_IDS.put(R.layout.activity_notification, 3);
        LAYOUT_IDS.put(R.layout.card_course_item, 4);
        LAYOUT_IDS.put(R.layout.card_lesson_item, 5);
        LAYOUT_IDS.put(R.layout.course_detail_menu_button_layout, 6);
        LAYOUT_IDS.put(R.layout.fragment_application_lesson, 7);
        LAYOUT_IDS.put(R.layout.fragment_course_chapter, 8);
        LAYOUT_IDS.put(R.layout.fragment_course_details, 9);
        LAYOUT_IDS.put(R.layout.fragment_course_group, 10);
        LAYOUT_IDS.put(R.layout.fragment_course_list, 11);
        LAYOUT_IDS.put(R.layout.fragment_course_search, 12);
        LAYOUT_IDS.put(R.layout.fragment_course_top_list, 13);
        LAYOUT_IDS.put(R.layout.fragment_download_management, 14);
        LAYOUT_IDS.put(R.layout.fragment_empty, 15);
        LAYOUT_IDS.put(R.layout.fragment_forgot_password, 16);
        LAYOUT_IDS.put(R.layout.fragment_lms_url, 17);
        LAYOUT_IDS.put(R.layout.fragment_master_detail, 18);
        LAYOUT_IDS.put(R.layout.fragment_master_detail_curriculum_course, 19);
        LAYOUT_IDS.put(R.layout.fragment_notification_list, 20);
        LAYOUT_IDS.put(R.layout.fragment_online_lesson, 21);
        LAYOUT_IDS.put(R.layout.fragment_reset_password, 22);
        LAYOUT_IDS.put(R.layout.fragment_saml_login, 23);
        LAYOUT_IDS.put(R.layout.fragment_sorting_options, 24);
        LAYOUT_IDS.put(R.layout.fragment_terms_and_conditions, 25);
        LAYOUT_IDS.put(R.layout.fragment_username_password, 26);
        LAYOUT_IDS.put(R.layout.fragment_video_lesson, 27);
        // Index 28 is the highest case in getDataBinder; an index with no case would fall out of
        // the switch and return null instead of throwing.
        LAYOUT_IDS.put(R.layout.partial_main_drawer, 28);
    }

    /**
     * Returns a fresh one-element list naming the base adapters module's mapper, which the data
     * binding runtime also queries alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Binds a single root view. For example, R.layout.fragment_course_details maps to 9, and a
     * view tagged "layout/fragment_course_details_0" yields a CourseDetailBinding. The same layout
     * id with any other tag throws IllegalArgumentException, while an id absent from LAYOUT_IDS
     * returns null without reading the tag at all.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId gives 0 here, not an exception.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for layouts this module knows, so views of other layouts are
            // never checked for a tag.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is an error, not a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag by exact string equality, so the tag must carry the
            // folder prefix and suffix exactly as listed in InnerLayoutIdLookup.
            switch(localizedLayoutId) {
                // activity_login yields FragmentContainerBinding2; binding class names do not
                // follow layout names, so read this switch rather than inferring a class from a
                // layout name.
                case  1: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new FragmentContainerBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                // activity_notification, index 3, yields NotificationsLayoutBinding.
                case  3: {
                    if ("layout/activity_notification_0".equals(tag)) {
                        return new NotificationsLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/card_course_item_0".equals(tag)) {
                        return new CourseItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_course_item is invalid. Received: " + tag);
                }
                // card_lesson_item, index 5, yields ExpandableItemBinding.
                case  5: {
                    if ("layout/card_lesson_item_0".equals(tag)) {
                        return new ExpandableItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_lesson_item is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/course_detail_menu_button_layout_0".equals(tag)) {
                        return new ProgressHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_detail_menu_button_layout is invalid. Received: " + tag);
                }
                // Each failure message includes the received tag, which shows what the inflated
                // view actually carried.
                case  7: {
                    if ("layout/fragment_application_lesson_0".equals(tag)) {
                        return new ActionMessageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_application_lesson is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/fragment_course_chapter_0".equals(tag)) {
                        return new RecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_course_chapter is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/fragment_course_details_0".equals(tag)) {
                        return new CourseDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_course_details is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/fragment_course_group_0".equals(tag)) {
                        return new CourseGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_course_group is invalid. Received: " + tag);
                }
                // fragment_course_list, index 11, yields CourseTabsBindingImpl, while
                // fragment_course_top_list at index 13 yields CourseListBinding.
                case  11: {
                    if ("layout/fragment_course_list_0".equals(tag)) {
                        return new CourseTabsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_course_list is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/fragment_course_search_0".equals(tag)) {
                        return new CourseSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_course_search is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/fragment_course_top_list_0".equals(tag)) {
                        return new CourseListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_course_top_list is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/fragment_download_management_0".equals(tag)) {
                        return new DownloadManagementBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_download_management is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/fragment_empty_0".equals(tag)) {
                        return new LinearLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/fragment_forgot_password_0".equals(tag)) {
                        return new ForgotPasswordBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/fragment_lms_url_0".equals(tag)) {
                        return new LmsUrlBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_lms_url is invalid. Received: " + tag);
                }
                // fragment_master_detail is the only layout with two tagged variants: the sw720dp
                // folder tag gives MasterDetailBinding and the default folder tag gives
                // FragmentHostBinding. Both tests compare exactly, so their order does not change
                // which one matches.
                case  18: {
                    if ("layout-sw720dp/fragment_master_detail_0".equals(tag)) {
                        return new MasterDetailBinding(component, view);
                    }
                    if ("layout/fragment_master_detail_0".equals(tag)) {
                        return new FragmentHostBinding(component, view);
                    }
                    // Any tag other than the two variants, including one from another layout, ends
                    // here.
                    throw new IllegalArgumentException("The tag for fragment_master_detail is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/fragment_master_detail_curriculum_course_0".equals(tag)) {
                        return new CurriculumDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_master_detail_curriculum_course is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/fragment_notification_list_0".equals(tag)) {
                        return new NotificationListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
                }
                // fragment_online_lesson, index 21, yields WebViewBinding.
                case  21: {
                    if ("layout/fragment_online_lesson_0".equals(tag)) {
                        return new WebViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_online_lesson is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/fragment_reset_password_0".equals(tag)) {
                        return new ResetPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/fragment_saml_login_0".equals(tag)) {
                        return new SamlLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_saml_login is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/fragment_sorting_options_0".equals(tag)) {
                        return new SortingOptionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sorting_options is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
                        return new TermsAndConditionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/fragment_username_password_0".equals(tag)) {
                        return new UsernamePasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_username_password is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/fragment_video_lesson_0".equals(tag)) {
                        return new VideoLessonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video_lesson is invalid. Received: " + tag);
                }
                // partial_main_drawer, index 28, is the last case and yields NavHeaderBindingImpl.
                case  28: {
                    if ("layout/partial_main_drawer_0".equals(tag)) {
                        return new NavHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for partial_main_drawer is invalid. Received: " + tag);
                }
            }
        }
        // Reached for a layout id not in LAYOUT_IDS, or for an index with no case, so this mapper
        // leaves the view unbound.
        return null;
    }

    /**
     * Multi-root form: it returns null for a null or empty array, and otherwise for every input
     * except a known layout whose first view has no tag, which throws RuntimeException. No binding
     * is built here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Also reached after a tagged first view, since no case follows the tag check.
        return null;
    }
    /**
     * Layout id for a root view's tag, 0 for a tag this module does not know.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map lookup.
        if(tag == null) {
            return 0;
        }
        // Two tags, the default and the sw720dp master detail tags, map to the same layout id, so
        // this lookup is not one-to-one in reverse.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing tag gives null from the map; testing it before unboxing avoids a
        // NullPointerException and reports 0, the same value as for a null tag.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variable name for a BR id, null for an id this module does not know.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an absent key, so only BR._all and BR.viewModel resolve
        // to names.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class: the JVM builds its table on first use of InnerBrLookup, not when
     * DataBinderMapperImpl loads.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 2 matches the two ids put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Any BR id other than these two returns null from convertBrIdToString.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Built on first use like InnerBrLookup and read only by getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Capacity 29: one key for each of the 28 layouts in LAYOUT_IDS plus the extra sw720dp tag
         * for fragment_master_detail.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

        static {
            // Keys must be the exact tag strings compared in getDataBinder, or getLayoutId and
            // getDataBinder would disagree on which views belong to which layout.
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
            sKeys.put("layout/card_course_item_0", R.layout.card_course_item);
            sKeys.put("layout/card_lesson_item_0", R.layout.card_lesson_item);
            sKeys.put("layout/course_detail_menu_button_layout_0", R.layout.course_detail_menu_button_layout);
            sKeys.put("layout/fragment_application_lesson_0", R.layout.fragment_application_lesson);
            sKeys.put("layout/fragment_course_chapter_0", R.layout.fragment_course_chapter);
            sKeys.put("layout/fragment_course_details_0", R.layout.fragment_course_details);
            sKeys.put("layout/fragment_course_group_0", R.layout.fragment_course_group);
            sKeys.put("layout/fragment_course_list_0", R.layout.fragment_course_list);
            sKeys.put("layout/fragment_course_search_0", R.layout.fragment_course_search);
            sKeys.put("layout/fragment_course_top_list_0", R.layout.fragment_course_top_list);
            sKeys.put("layout/fragment_download_management_0", R.layout.fragment_download_management);
            sKeys.put("layout/fragment_empty_0", R.layout.fragment_empty);
            sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
            sKeys.put("layout/fragment_lms_url_0", R.layout.fragment_lms_url);
            sKeys.put("layout/fragment_master_detail_0", R.layout.fragment_master_detail);
            // Second key for the same layout id as the line above; it is the tag getDataBinder
            // maps to MasterDetailBinding.
            sKeys.put("layout-sw720dp/fragment_master_detail_0", R.layout.fragment_master_detail);
            sKeys.put("layout/fragment_master_detail_curriculum_course_0", R.layout.fragment_master_detail_curriculum_course);
            sKeys.put("layout/fragment_notification_list_0", R.layout.fragment_notification_list);
            sKeys.put("layout/fragment_online_lesson_0", R.layout.fragment_online_lesson);
            sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
            sKeys.put("layout/fragment_saml_login_0", R.layout.fragment_saml_login);
            sKeys.put("layout/fragment_sorting_options_0", R.layout.fragment_sorting_options);
            sKeys.put("layout/fragment_terms_and_conditions_0", R.layout.fragment_terms_and_conditions);
            sKeys.put("layout/fragment_username_password_0", R.layout.fragment_username_password);
            sKeys.put("layout/fragment_video_lesson_0", R.layout.fragment_video_lesson);
            // A layout added to LAYOUT_IDS also needs its tag here, or getLayoutId returns 0 for
            // it.
            sKeys.put("layout/partial_main_drawer_0", R.layout.partial_main_drawer);
        }
    }
}
