/*
 * Declares an observable read of one BrandInfoEntity and a write of one.
 */
package app.brand.data;

import androidx.lifecycle.LiveData;

public interface BrandInfoDao {
    LiveData<BrandInfoEntity> get();

    void insert(BrandInfoEntity entity);
}
