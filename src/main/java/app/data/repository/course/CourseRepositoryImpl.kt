package app.data.repository.course

import androidx.lifecycle.MutableLiveData
import com.beltezo.app.data.db.AppDatabase
import app.course.cache.CourseInfo2
import app.course.cache.CourseSummary
import app.net.encryption.JsonAdapterProvider
import app.network.api.AccountApi
import app.storage.UriHolder
import app.data.LinkRepository
import app.lms.support.course.CoursesPageInfo
import core.shared.app.data.repository.paging.PageCursor
import app.lms.support.course.CourseRepository
import app.data.course.enrollment.CourseEnrollmentRepository
import app.ext.toEnrollmentStatus
import app.lms.support.profile.ClientProfileRepository
import com.beltezo.app.domain.type.CourseSortingOption
import com.beltezo.app.domain.type.account.Link
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseSearchResults
import com.beltezo.app.domain.type.course.CoursesResponse
import com.beltezo.app.domain.type.search.SearchResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import java.io.IOException
import timber.log.Timber

class CourseRepositoryImpl(
    private val linkRepository: LinkRepository,
    private val courseEnrollmentRepository: CourseEnrollmentRepository,
    private val accountApi: AccountApi,
    private val courseInfoMapper: CourseInfoResponseMapper,
    val courseInfoEntityMapper: CourseInfoMapper,
    val db: AppDatabase,
    private val uriWrapper: UriHolder,
    private val responseConversionAdapter: JsonAdapterProvider,
    private val clientProfileRepository: ClientProfileRepository
) : CourseRepository {

    var publishedMyCourses = MutableLiveData<List<CourseInfo>>()

    var publishedCatalogCourses = MutableLiveData<List<CourseInfo>>()

    var currentSearchResult: MutableLiveData<CourseSearchResults> = AnyThreadLiveData()

    val myCoursesPageInfo: MutableLiveData<CoursesPageInfo?> = AnyThreadLiveData()
    val catalogPageInfo: MutableLiveData<CoursesPageInfo?> = AnyThreadLiveData()
    val searchPageInfo: MutableLiveData<CoursesPageInfo?> = AnyThreadLiveData()

    @JvmField
    val pageCursor = PageCursor()

    /**
     * Swaps in new LiveData instances rather than clearing values. Observers of the old instances
     * get no further updates. Paging info is kept.
     */
    override fun clearCaches() {
        publishedMyCourses = MutableLiveData<List<CourseInfo>>()
        publishedCatalogCourses = MutableLiveData<List<CourseInfo>>()
        currentSearchResult = AnyThreadLiveData()
        db.getAnalyticsDao().deleteAll()
        db.getTranslationDao().deleteAll()
    }

    suspend fun fetchCatalog(sort: CourseSortingOption, publishNow: () -> Unit) {
        Timber.d("fetchCatalog()")
        try {
            // ideally we'd like to make sure we have links before going further
            val links = linkRepository.userLinks ?: linkRepository.refreshLinks()

            val catalogCourseLink: Link? = links?.catalogCourses
            if (catalogCourseLink != null) {
                val catalogCourses: List<CourseInfo> =
                    fetchCourses(sort, catalogCourseLink, catalogPageInfo)

                // transform into the Catalog entity
                val catalogCourseEntities = ArrayList<CourseInfo2>()

                // map the course info
                catalogCourses.forEach {
                    val catalogCourseEntity = courseInfoEntityMapper.toDisplayModel(it, true)

                    // add the item to the local catalog list
                    catalogCourseEntities.add(catalogCourseEntity)
                }

                // publishNow runs before the insert, so at that point it cannot see the courses
                // from this fetch.
                // Both run in one transaction, as in fetchMyCourses, so that a course page read
                // meanwhile does not find its catalog course gone.
                db.runInTransaction {
                    publishNow()

                    db.getAnalyticsDao().insertAll(catalogCourseEntities)
                }
            } else {
                Timber.e("catalog course link is null")
            }
        } catch (e: IOException) {
            Timber.e(e, "error on fetchCatalog")
        } finally {
            // Always republishes from the database, even on IOException or a missing link, so
            // observers get the last stored catalog.
            publishCatalogCourses()
        }
    }

    private fun fetchCourses(
        sort: CourseSortingOption,
        courseFetchLinks: Link,
        pagingInfo: MutableLiveData<CoursesPageInfo?>
    ): List<CourseInfo> {
        val adapter = responseConversionAdapter.adapterFor(CoursesResponse::class.java)
        val mappedCourses: List<CourseInfo>

        // the client profile is loaded but the request does not use it
        val clientProfile = runBlocking { clientProfileRepository.getClientPrivateProfile() }

        // A null href throws RuntimeException, which the IOException handlers in the callers do
        // not catch. Their finally blocks still publish.
        val requestString = courseFetchLinks.href?.let { uri ->
            uriWrapper.buildCoursesRequest(uri, sort, pagingInfo.value?.pageOffset ?: 0)
        } ?: throw RuntimeException("fetch course url is null")
        // runBlocking blocks the calling thread until the download and later the enrollment syncs
        // finish.
        val responseBody: ResponseBody = runBlocking { accountApi.downloadFile(requestString) }

        val x = responseBody.string()
        val coursesResponse: CoursesResponse? = adapter.fromJson(x)

        // An unparseable or empty body gives no courses and leaves paging counts untouched.
        if (coursesResponse != null) {
            Timber.d("courses [${coursesResponse._embedded?.courses?.size}, ${coursesResponse.returnedItems}, ${coursesResponse.totalItems}]")
            // update the max or count
            updatePageCounts(
                pagingInfo,
                coursesResponse.totalItems ?: 0,
                coursesResponse.returnedItems ?: 0
            )

            mappedCourses = coursesResponse._embedded?.courses?.map {
                // sync the enrollment status
                runBlocking {
                    // Enrollment is synced for each course before it is mapped. A failing sync
                    // aborts the whole page.
                    courseEnrollmentRepository.syncCourseEnrollment(
                        it.id,
                        it.enrolled,
                        toEnrollmentStatus(it.enrollmentStatus)
                    )
                }

                // map the course
                courseInfoMapper.map(it)
            } ?: emptyList()

        } else {
            mappedCourses = emptyList()
        }

        return mappedCourses
    }

    suspend fun fetchMyCourses(sort: CourseSortingOption, publishNow: () -> Unit) {
        Timber.d("fetchMyCourses()")
        try {
            // fetch and map my courses
            val links = linkRepository.userLinks ?: linkRepository.refreshLinks()

            val myCourseLink = links?.myCourses
            if (myCourseLink != null) {
                val myCourses: List<CourseInfo> =
                    fetchCourses(sort, myCourseLink, myCoursesPageInfo)

                // transform into the my course entity
                val courseEntities = ArrayList<CourseSummary>()

                // map the course info
                myCourses.forEach {
                    val courseEntity = courseInfoEntityMapper.toEntity(it)

                    // add the item to the local my course list
                    courseEntities.add(courseEntity)
                }

                // One transaction, so that a course page read meanwhile does not find its course
                // gone between a refresh's clear (publishNow) and the insert.
                db.runInTransaction {
                    publishNow()

                    db.getTranslationDao().insertAll(courseEntities)
                }
            } else {
                Timber.e("my course link is null")
            }
        } catch (e: IOException) {
            Timber.e(e, "error on fetchMyCourses")
        } finally {
            // Publishes stored my courses whether or not the fetch succeeded.
            publishMyCourses()
        }
    }

    /**
     * My courses win over the catalog. A my-courses row that maps to null falls through to the
     * catalog lookup.
     */
    override suspend fun getCourseInfoById(courseId: String): CourseInfo? {
        var courseInfo: CourseInfo?

        // first, look into the my courses
        val myCourseEntity = db.getTranslationDao().findById(courseId)
        if (myCourseEntity != null) {
            Timber.d("return my course id=${myCourseEntity.courseId}")
            courseInfo = courseInfoEntityMapper.toCourseInfo(myCourseEntity)
            if (courseInfo != null) {
                return courseInfo
            }
        }

        // then check the catalog list
        val catalogCourseEntity = db.getAnalyticsDao().findById(courseId)
        if (catalogCourseEntity != null) {
            Timber.d("return catalog course id=${catalogCourseEntity.courseId}")
            courseInfo = courseInfoEntityMapper.buildCourseInfo(
                courseId = catalogCourseEntity.courseId,
                catalogCourse = catalogCourseEntity
            )

            return courseInfo
        }

        return null
    }

    /**
     * Course info for each id that has one, in ids order.
     */
    override fun getCourseInfoByIds(ids: List<String>): Flow<CourseInfo> = flow { GetCourseInfoByIds(ids, this@CourseRepositoryImpl)(this) }

    private suspend fun getSearchPage(search: String): List<CourseInfo> {
        val searchResponse: SearchResponse =
            accountApi.searchCourses(search, searchPageInfo.value?.itemsRetrieved ?: 0)
        val mappedSearchResults = mutableListOf<CourseInfo>()

        Timber.d("searchResponse [${searchResponse._embedded?.searchResults?.size}, ${searchResponse.returnedItems}, ${searchResponse.totalItems}]")
        updatePageCounts(
            pagingInfo = searchPageInfo,
            totalItems = searchResponse.totalItems ?: 0,
            pageItemsCount = searchResponse.returnedItems ?: 0
        )

        searchResponse._embedded?.searchResults?.forEach { searchResult ->
            val course = searchResult._embedded?.course

            if (course != null) {
                // sync the enrollment status
                courseEnrollmentRepository.syncCourseEnrollment(
                    course.id,
                    course.enrolled,
                    toEnrollmentStatus(course.enrollmentStatus)
                )

                // map the result
                val mappedResult: CourseInfo? = courseInfoMapper.map(course)
                if (mappedResult != null) {
                    mappedSearchResults.add(mappedResult)
                }
            }
        }

        // save all the search results to our local catalogue
        val catalogCourseEntities = mappedSearchResults.map {
            // Search results go into the same table as the catalog, with false where fetchCatalog
            // passes true.
            courseInfoEntityMapper.toDisplayModel(it, false)
        }

        db.getAnalyticsDao().insertAll(catalogCourseEntities)

        return mappedSearchResults
    }

    /**
     * Returns false when paging info is null or itemsRetrieved has reached totalItems. Only
     * pageOffset moves here, because itemsRetrieved grows once the page arrives. Example:
     * itemsRetrieved 20 < 45 moves page 0 to 1. At 40 of 45 it moves to page 2. At 45 it stops.
     */
    fun tryAdvancePage(pagingInfo: MutableLiveData<CoursesPageInfo?>): Boolean {
        pagingInfo.value?.let { info ->
            // compare the count with the totalItems, if more, let's do the search again
            if (info.itemsRetrieved < info.totalItems) {

                pagingInfo.value = CoursesPageInfo(
                    info.pageOffset + 1,
                    info.totalItems,
                    info.itemsRetrieved
                )
                return true
            }
        }

        return false
    }

    override suspend fun search(search: String) {
        // initiate a new search, reset the paging info
        searchPageInfo.value = CoursesPageInfo()
        val searchList = getSearchPage(search)
        currentSearchResult.value =
            CourseSearchResults(searchPageInfo.value?.totalItems ?: 0, searchList)
    }

    override suspend fun searchNext(search: String) {
        // call the next page of courses
        if (!tryAdvancePage(searchPageInfo)) {
            Timber.d("no more courses to paging")
            return
        }

        // clone the current result
        val clone = mutableListOf<CourseInfo>()
        clone.addAll(currentSearchResult.value?.results ?: mutableListOf())

        // search the next result
        val searchList = getSearchPage(search)
        // Merges by id. A course already shown is replaced where it sits, so its order is kept and
        // it never appears twice. New ids go at the end.
        searchList.forEach { newCourse ->
            val index = clone.indexOfFirst { oldCourse -> newCourse.id == oldCourse.id }
            if (index != -1) {
                clone[index] = newCourse
            } else {
                clone.add(newCourse)
            }
        }

        currentSearchResult.value =
            CourseSearchResults(searchPageInfo.value?.totalItems ?: 0, clone)
    }

    /**
     * LiveData.setValue must be called on the main thread. This applies to every publish and
     * search method here.
     */
    private fun publishCatalogCourses() {
        val catalogEntities = db.getAnalyticsDao().getCatalogCourses()

        val mappedCatalog = mutableListOf<CourseInfo>()
        catalogEntities.forEach {
            mappedCatalog.add(
                courseInfoEntityMapper.buildCourseInfo(
                    courseId = it.courseId,
                    catalogCourse = it
                )
            )
        }

        publishedCatalogCourses.postValue(mappedCatalog)
    }

    /**
     * Stores totalItems and adds this page's item count to itemsRetrieved, so both fields count
     * items. Example: page 0, itemsRetrieved 0, totalItems 45, 20 returned gives totalItems 45,
     * itemsRetrieved 20. Nothing changes while the value is null, so paging must be
     * seeded first.
     */
    private fun updatePageCounts(
        pagingInfo: MutableLiveData<CoursesPageInfo?>, totalItems: Int, pageItemsCount: Int
    ) {
        pagingInfo.value?.let {
            pagingInfo.value = CoursesPageInfo(
                it.pageOffset,
                totalItems,
                it.itemsRetrieved + pageItemsCount
            )
        }
    }

    /**
     * Synchronized on this instance, so two refreshes cannot interleave their reads and publishes.
     */
    @Synchronized
    override fun refreshCourses() {
        publishMyCourses()
        publishCatalogCourses()
    }

    private fun publishMyCourses() {
        val myEntities = db.getTranslationDao().getAll()

        val mappedMyCourses = mutableListOf<CourseInfo>()
        myEntities.forEach {
            mappedMyCourses.add(courseInfoEntityMapper.toCourseInfo(it))
        }

        publishedMyCourses.postValue(mappedMyCourses)
    }

}

// The course info mapping under the argument names this file calls it with.
private fun CourseInfoMapper.buildCourseInfo(courseId: String, catalogCourse: app.course.cache.CourseBase) =
    buildCourseInfo(courseId, catalogCourse)
