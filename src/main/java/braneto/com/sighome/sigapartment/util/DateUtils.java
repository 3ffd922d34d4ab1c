/*
 * Formats, parses and compares dates with Calendar and SimpleDateFormat in the device's default
 * time zone. Each method builds its own formatter per call, so no formatter is shared between
 * threads. Most strings use the yyyy-MM-dd or yyyy-MM-dd HH:mm:ss patterns. parseDate and
 * parseDateTime throw ParseException, while parseDateTimeSafe and reformatDate print the error and
 * yield null. describeInterval combines fieldDiff month arithmetic with a whole-day count to build
 * a Chinese duration text.
 */
package braneto.com.sighome.sigapartment.util;

import android.annotation.SuppressLint;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * 获取当前时间，格式为yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        Calendar calendar = Calendar.getInstance();
        return formatCalendar(calendar, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 返回每月的最后一天日期
     */
    public static String getMonthEndDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 first stops the later month change from rolling over, e.g. a current day
        // of 31 would otherwise push a 30-day target month into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        // month is zero-based as in Calendar.MONTH: 0 is January and 11 is December.
        calendar.set(Calendar.MONTH, month);

        // getActualMaximum honours leap years: month 1 gives 29 in a leap year and 28 otherwise.
        int maxDate = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.DAY_OF_MONTH, maxDate);
        // The pattern ends in a space, so results carry a trailing blank.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
        return sdf.format(calendar.getTime());
    }

    /**
     * 获取星期几
     */
    public static String getWeekdayName(long time) {
        Date date = new Date(time);
        String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes weekdays
        // directly.
        int m = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekdays[m < 0 ? 0 : m];
    }

    public static String formatTime(long time, String format) {
        Date date = new Date(time);
        // format must be a valid SimpleDateFormat pattern, or the constructor throws
        // IllegalArgumentException.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * @Title: formatUnixSeconds
     * @Description: 把UNIX时间戳 格式化为日期串
     * @param time
     * @return String
     */
    public static String formatUnixSeconds(String time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(time);
        // time must be decimal seconds that fit in an int, or NumberFormatException is thrown;
        // this int value is the one used.
        lt = Integer.parseInt(time);
        // Multiplying by 1000 in long arithmetic gives milliseconds, e.g. "60" becomes 60000 ms.
        Date date = new Date(lt * 1000);
        String res = df.format(date);
        return res;
    }

    public static String formatCalendar(Calendar calendar, String format) {
        // A null calendar formats the current moment, and a null or empty format falls back to a
        // pattern with Chinese year, month and day characters.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        if (format == null || format.equals("")) {
            format = "yyyy年MM月dd日 HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(calendar.getTime());
    }

    /**
     * 返回两个日历在指定字段上的差值
     */
    public static long fieldDiff(Calendar calFrom, Calendar calTo, int field) {
        // Compares raw field values, not elapsed time. From December to the next January, the
        // MONTH difference is -11 and the YEAR difference is 1, which describeInterval combines
        // into 12*1-11 = 1 month.
        return calTo.get(field) - calFrom.get(field);
    }

    /**
     * 获取距离当前月之前n个月的月份
     */
    public static int getMonthBefore(int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.add carries into the year, so going back 2 months from January gives month 11
        // of the previous year.
        calendar.add(Calendar.MONTH, -number);
        // Calendar months are zero-based, so one is added to return 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取距离今天之前n天的日期（几号）
     */
    public static int getDayBefore(int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -number);
        // Only the day of the month is returned, e.g. 3 days back from the 2nd gives the 30th when
        // the previous month has 31 days.
        return calendar.get(Calendar.DATE);
    }

    /**
     * 返回每月的第一天日期
     */
    public static String getMonthStartDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // month is zero-based, as in getMonthEndDate.
        calendar.set(Calendar.MONTH, month);

        // getMinimum of DATE is 1, so the day is set to the first.
        int minDate = calendar.getMinimum(Calendar.DATE);
        calendar.set(Calendar.DAY_OF_MONTH, minDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
        return sdf.format(calendar.getTime());
    }

    public static Timestamp toTimestamp(Date date) {
        // Keeps the same millisecond value; a null date throws NullPointerException.
        return new Timestamp(date.getTime());
    }

    public static Date toDateFromMillis(String time) {
        // time is epoch milliseconds written as decimal text; non-numeric text throws
        // NumberFormatException.
        return new Date(Long.valueOf(time).longValue());
    }

    /**
     * Returns the month, 1 to 12, of a yyyy-MM-dd HH:mm:ss string parsed by parseDateTimeSafe.
     */
    public static int getMonth(String time) {
        Calendar cal = Calendar.getInstance();
        Date date = parseDateTimeSafe(time);
        cal.setTime(date);
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(String time) {
        Calendar cal = Calendar.getInstance();
        Date date = parseDateTimeSafe(time);
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the 24-hour hour padded to two digits, e.g. 7 becomes "07" and 15 stays "15".
     */
    public static String getHourOfDay(String time) {
        Calendar cal = Calendar.getInstance();
        Date date = parseDateTimeSafe(time);
        cal.setTime(date);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return hour < 10 ? "0" + hour : "" + hour;
    }

    /**
     * Padded the same way as getHourOfDay, e.g. minute 5 becomes "05".
     */
    public static String getMinuteOfHour(String time) {
        Calendar cal = Calendar.getInstance();
        Date date = parseDateTimeSafe(time);
        cal.setTime(date);
        int minute = cal.get(Calendar.MINUTE);
        return minute < 10 ? "0" + minute : "" + minute;
    }

    public static Date parseDateTimeSafe(String dateStr) {
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date theDate = null;
        try {
            theDate = df.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return theDate;
    }

    public static long parseDateToSeconds(String dateText) throws ParseException {
        // Integer division truncates to whole epoch seconds; the parsed date is local midnight in
        // the default time zone.
        return toTimestamp(parseDate(dateText)).getTime() / 1000;
    }

    public static long parseDateTimeToSeconds(String dateText) throws ParseException {
        // Same as parseDateToSeconds, but keeps the time of day.
        return toTimestamp(parseDateTime(dateText)).getTime() / 1000;
    }

    public static Date parseDate(String str) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // parse reads from the start of str and ignores trailing text, so a full date-time string
        // also parses here, as midnight of its day.
        return sdf.parse(str);
    }

    public static Date parseDateTime(String str) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(str);
    }

    /**
     * 将调用日期转化为默认格式 例： 输入"2011-10-12" 输出"2011- 10- 12" 注意。返回值包含空格
     *
     * @return 返回回来格式化的日期
     */
    public static String reformatDate(String stringDate) {
        SimpleDateFormat old = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat news = new SimpleDateFormat("yyyy- MM- dd");
        Date date = null;
        try {
            // Any failure, including null input, leaves date null, so the method returns null.
            date = old.parse(stringDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dateString = date == null ? null : news.format(date);
        return dateString;
    }

    /**
     * 返回两个日期相隔的年、月或天数描述
     */
    @SuppressWarnings("deprecation")
    public static String describeInterval(Date cStartTime, Date cEndTime) throws ParseException {
        long numMonth = 0L;
        long numDay = 0L;
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();
        // cStart and cEnd keep the original times; only their YEAR and MONTH fields are used
        // below.
        cStart.setTime(cStartTime);
        cEnd.setTime(cEndTime);

        // 将开始时间和结束时间的时分秒，毫秒 置为零
        SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy-MM-dd");
        String sDataStart = sdfLocal.format(cStartTime);
        cStartTime = sdfLocal.parse(sDataStart);
        sDataStart = sdfLocal.format(cEndTime);
        cEndTime = sdfLocal.parse(sDataStart);

        Calendar cStartHour = Calendar.getInstance();
        Calendar cEndHour = Calendar.getInstance();
        cStartHour.setTime(cStartTime);
        cEndHour.setTime(cEndTime);

        long startTime = cStartHour.getTimeInMillis();
        long endTime = cEndHour.getTimeInMillis();

        long ms = endTime - startTime;
        // Both times are local midnights, so this counts whole days, rounded so that a
        // daylight-saving change does not lose or add one, and is negative when the end is before
        // the start.
        numDay = Math.round(ms / (double) (60 * 60 * 24 * 1000));

        // numMonth counts crossed month boundaries, not full months: the last day of one month to
        // the first day of the next gives 1.
        numMonth = fieldDiff(cStart, cEnd, Calendar.YEAR) * 12;
        numMonth += fieldDiff(cStart, cEnd, Calendar.MONTH);

        StringBuilder sb = new StringBuilder();
        // numDay 是开始时间，结束时间的间隔的天数
        if (numMonth / 12 == 0) {
            if (numMonth == 0) {
                sb.append(String.valueOf(numDay)).append("天");
            } else {
                sb.append(String.valueOf(numMonth)).append("个月");
            }
        } else {
            // Java division truncates toward zero, so an end before the start gives negative
            // parts: -14 months becomes "-1年-2个月".
            long yearNum = numMonth / 12;
            sb.append(String.valueOf(yearNum)).append("年");

            long monthNum = numMonth % 12;
            if (monthNum != 0) {
                sb.append(String.valueOf(monthNum)).append("个月");
            }
        }

        return sb.toString();
    }
}
