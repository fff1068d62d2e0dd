package unnamed;

import com.ixrinex.data.bean.BloodFat;
import com.ixrinex.data.bean.BloodSugar;
import com.ixrinex.data.bean.UricAcid;

/**
 * Receives each blood sugar, uric acid or blood fat record of today that the watch sent, after it
 * was stored.
 */
public interface UricAcidListener {
    void onBloodSugar(BloodSugar bloodSugar);

    void onUricAcid(UricAcid uricAcid);

    void onBloodFat(BloodFat bloodFat);
}
