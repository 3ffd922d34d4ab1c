package braneto.com.sighomesdk.entity.req;

import java.io.Serializable;

/**
 * A key's validity, epoch seconds as decimal strings; "0" and "0" means no limit.
 */
public class ValidTimeBean implements Serializable {
    private String begin_time;
    private String end_time;

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
