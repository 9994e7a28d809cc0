/*
 * Maps every WorkInfo tagged for the sync-all run to a CourseSyncProgress and wraps the whole list
 * in one SyncAllStatus.
 */
package app.course.offline;

import app.ext.AppExtensionsKt;

import androidx.arch.core.util.Function;
import androidx.work.WorkInfo;

import com.beltezo.app.domain.type.course.offline.SyncAllStatus;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SyncAllStatusMapper<I, O> implements Function<List<WorkInfo>, SyncAllStatus> {
    @Override
    public final SyncAllStatus apply(List<WorkInfo> list) {
        List<WorkInfo> list2 = list;
        Intrinsics.checkNotNullExpressionValue(list2, "it");
        // The capacity is the list size, because the input is a collection. An empty input gives a
        // SyncAllStatus with an empty list.
        ArrayList<CourseSyncProgress> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
        for (WorkInfo workInfo : list2) {
            Intrinsics.checkNotNullExpressionValue(workInfo, "workInfo");
            // Entries keep the order in which WorkManager listed them.
            arrayList.add(AppExtensionsKt.toCourseInfoState(workInfo));
        }
        return new SyncAllStatus(arrayList);
    }
}
