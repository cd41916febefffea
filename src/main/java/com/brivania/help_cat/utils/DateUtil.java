/*
 * Static helpers that convert between epoch milliseconds or seconds, date strings such as
 * "yyyy-MM-dd HH:mm:ss" and Chinese display labels, using the device's default time zone through
 * SimpleDateFormat and Calendar. Every formatter is created inside the call that uses it, so calls
 * share no formatter state. The extract* methods parse a date string and reformat a single field,
 * and getNextMonthDate, getPreviousMonthDate and isMonthGapInvalid build on them together with
 * getToday and getDaysInMonth. The two relative-day formatters cut month and day out of a
 * formatted timestamp and pass them to formatDayLabel.
 */
package com.brivania.help_cat.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * @Description 得到本月的最后一天：yyyy-MM-dd
     */
    public static String getMonthEndDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // getActualMaximum gives the length of the current month, for example 29 in a leap-year
        // February, so setting it moves to the last day while keeping the year and month.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatter.format(cal.getTime());
    }



    /**
     * @Description 以毫秒为单位的时间，转换为2017-03-05 10:30:00的格式
     */
    public static String formatMillisToDateTime(String millis){
        // TextUtils.isEmpty is true for both null and "", so those inputs return "" before any
        // parsing; non-numeric text throws NumberFormatException from Long.parseLong.
        if(TextUtils.isEmpty(millis)) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(Long.parseLong(millis));
        return sdf.format(d);
    }


    /**
     * @Description 返回某个日期的月份
     */
    @SuppressLint("SimpleDateFormat")
    public static String extractMonth(String date) throws ParseException {
        if(TextUtils.isEmpty(date)) return "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The default formatter is lenient, so out-of-range fields roll over and trailing text is
        // ignored, e.g. "2017-13-01" parses as January 2018 and gives "01".
        Date d1 = df.parse(date);
        SimpleDateFormat fm = new SimpleDateFormat("MM");
        String endTime2 = fm.format(d1);
        return endTime2;
    }

    /**
     * @Description 毫秒转换为MM/dd HH:mm，为0时返回--:--:--
     */
    public static String formatSlashDateTimeOrDefault(long time) {
        // Zero stands for "no time" and is shown as a placeholder instead of the epoch date.
        if (time == 0) {
            return "--:--:--";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * @Description 以毫秒为单位的时间字符串，转换为MM/dd HH:mm的格式
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMillisToSlashDateTime(String millis) {
        if(TextUtils.isEmpty(millis)) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        Date d = new Date(Long.parseLong(millis));
        return sdf.format(d);
    }

    /**
     * @Description 毫秒转换为MM-dd HH:mm:ss
     */
    public static String formatMonthDayTimeSeconds(long time) {
        // No zero check here, so 0 formats as the epoch in the local time zone, e.g. "01-01
        // 08:00:00" in UTC+8.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * @Description 毫秒转换为MM-dd HH:mm，为0时返回--:--:--
     */
    public static String formatMonthDayTimeOrDefault(long time) {
        if (time == 0) {
            return "--:--:--";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * @Description 以毫秒为单位的时间字符串，转换为MM-dd HH:mm的格式
     */
    public static String formatMillisToMonthDayTime(String millis) {
        if(TextUtils.isEmpty(millis)) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date d = new Date(Long.parseLong(millis));
        return sdf.format(d);
    }

    /**
     * @Description 得到本周的周日日期：yyyy-MM-dd
     */
    public static String getWeekEndDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting one and mapping Sunday's 0
        // to 7 gives a Monday-based index from 1 to 7.
        int a = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (a == 0) {
            a = 7;
        }
        // Adding 7 - a days lands on the Sunday that closes a Monday-start week, e.g. Wednesday (a
        // = 3) moves forward 4 days and a Sunday stays where it is.
        c.add(Calendar.DATE, -a + 7);
        String lastMonday = formatter.format(c.getTime());
        return lastMonday;
    }

    /**
     * @Description 返回某个日期的分钟
     */
    @SuppressLint("SimpleDateFormat")
    public static String extractMinute(String date) throws ParseException {
        if(TextUtils.isEmpty(date)) return "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The text must hold at least "yyyy-MM-dd HH:mm"; anything after the minutes, such as
        // seconds, is ignored.
        Date d1 = df.parse(date);
        SimpleDateFormat fm = new SimpleDateFormat("mm");
        String endTime2 = fm.format(d1);
        return endTime2;
    }



    /**
     * 得到本周的周一日期：yyyy-MM-dd
     */
    public static String getWeekStartDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        int a = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (a == 0) {
            a = 7;
        }
        // Moving back a - 1 days reaches Monday, e.g. Sunday (a = 7) goes back 6 days, so a Sunday
        // belongs to the week that began six days earlier.
        c.add(Calendar.DATE, -a + 1);
        String lastMonday = formatter.format(c.getTime());
        return lastMonday;
    }

    /**
     * @Description 返回某个日期的秒
     */
    @SuppressLint("SimpleDateFormat")
    public static String extractSecond(String date) throws ParseException {
        if(TextUtils.isEmpty(date)) return "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = df.parse(date);
        SimpleDateFormat fm = new SimpleDateFormat("ss");
        String endTime2 = fm.format(d1);
        return endTime2;
    }

    /**
     * @Description 相对于当前现在显示时间为今天的显示今天小时分,为昨天显示“昨天”，为前天显示“前天”其他显示月日
     *
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatRelativeDay(int systemtime) {
        // Stays null when any step in the try throws, because the catch only prints the stack
        // trace.
        String timeStr = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date nowDate = new Date();
            long nowTime = nowDate.getTime()/1000;
            long m = (nowTime-systemtime)/60;
            System.out.println(nowDate.getTime());
            System.out.println(m);
            Timestamp now = new Timestamp(System.currentTimeMillis()); // 获取系统当前时间
            System.out.println("now-->" + now);

            // The argument is in seconds, so toMillis scales it before the Timestamp is built.
            Timestamp Then = new Timestamp(toMillis(systemtime)); // 指定某个时间
            String times = sdf.format(Then);
            // The fixed "yyyy-MM-dd HH:mm:ss" layout lets fixed offsets pick the fields: 11..16 is
            // "HH:mm", 5..7 the month and 8..10 the day, e.g. "2017-03-05 10:30:00" gives "10:30",
            // "03" and "05".
            timeStr = times.substring(11, 16);
            String mouth = times.substring(5, 7);
            String day = times.substring(8, 10);
            String hour = timeStr;
            timeStr = formatDayLabel(mouth, day);
            // The time follows the label with no separator, e.g. "昨天10:30" or "3月5日10:30".
            timeStr += hour;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     *得到本月的第一天
     */
    public static String getMonthStartDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        // Day 1 of the current month; the time of day is kept but the format drops it.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return formatter.format(cal.getTime());
    }
    /**
     * @Description 相对于当前现在显示时间为今天的显示今天小时分,为昨天显示“昨天”，为前天显示“前天”其他显示月日
     *
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatRelativeDayFromMillis(String millis) {
        // Parsing happens before the try, so non-numeric input throws NumberFormatException to the
        // caller instead of yielding null.
        long systemtime = Long.parseLong(millis);
        String timeStr = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            long nowTime = new Date().getTime()/1000;
            long m = (nowTime-systemtime)/60;

            Timestamp now = new Timestamp(System.currentTimeMillis()); // 获取系统当前时间

            // The value is passed to Timestamp unchanged, so this method expects milliseconds
            // while formatRelativeDay expects seconds.
            Timestamp Then = new Timestamp(systemtime); // 指定某个时间
            String times = sdf.format(Then);
            timeStr = times.substring(11, 16);
            String mouth = times.substring(5, 7);
            String day = times.substring(8, 10);
            String hour = timeStr;
            timeStr = formatDayLabel(mouth, day);
            timeStr += hour;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * 时间戳转毫秒
     */
    public static long toMillis(int systemtime) {
        // The long literal makes the product long, so large second counts do not wrap, e.g.
        // 2000000000 gives 2000000000000.
        return systemtime * 1000l;
    }

    /**
     * @Description 返回某个日期的年
     */
    @SuppressLint("SimpleDateFormat")
    public static String extractYear(String date) throws ParseException {
        if(TextUtils.isEmpty(date)) return "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = df.parse(date);
        SimpleDateFormat fm = new SimpleDateFormat("yyyy");
        String endTime2 = fm.format(d1);
        return endTime2;
    }

    /**
     * @Description 是否不在当前月一个月内
     */
    public static boolean isMonthGapInvalid(String starttime, String endDate) {
        // Only year and month numbers are compared; days are ignored. For example 2017-01-31 to
        // 2017-03-01 returns true, while 2017-12-05 to 2018-01-20 passes every check and returns
        // false.
        int endMonth;
        int endYear;
        int startMonth = 0;
        int startYear = 0;
        try {
            String mouth = extractMonth(endDate);
            String year = extractYear(endDate);
            String startMouth = extractMonth(starttime);
            String startyear = extractYear(starttime);

            // extractMonth returns "" for an empty date, so an empty start or end is reported as
            // not invalid.
            if (TextUtils.isEmpty(mouth)) {
                return false;
            }
            if (TextUtils.isEmpty(startMouth)) {
                return false;
            }
            endMonth = Integer.parseInt(mouth);
            endYear = Integer.parseInt(year);

            startMonth = Integer.parseInt(startMouth);
            startYear = Integer.parseInt(startyear);

            // Within one year only month numbers matter, so 2017-01-01 to 2017-02-28 passes even
            // though it spans 58 days.
            if(startYear==endYear){
                if((endMonth-startMonth)>1){
                        return true;
                }
            }

            if(startMonth==12&&startYear<endYear&&endMonth>1){
                return true;
            }

            if(endMonth==1&&startYear<endYear&& startMonth<12){
                return true;
            }

            // A year change is accepted only as December directly followed by the next January;
            // e.g. 2016-12 to 2018-01 returns true.
            if(startYear<endYear&& !(startMonth==12&&endMonth==1&&endYear-startYear==1)){
                return true;
            }

            if(endMonth>(startMonth+1)){
                return true;
            }

        } catch (Exception e) {
            // Any failure, including a ParseException or NumberFormatException from malformed
            // text, counts as invalid.
            return true;
        }
        return false;
    }
    /**
     * @Description  日期转毫秒(格式如：yyyy-mm-dd HH:mm:ss)
     */
    public static long parseDateTimeToMillis(String dateTime) throws ParseException {
        // An empty or null string gives 0 rather than throwing.
        if(TextUtils.isEmpty(dateTime)) return 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(dateTime).getTime();
    }

    /**
     * @Description 日期转秒(格式如：yyyy-MM-dd HH:mm)
     */
    public static long parseDateTimeToSeconds(String dateTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The millisecond value is divided down to whole seconds; parsing stops after the minutes,
        // so any trailing seconds are ignored.
        return sdf.parse(dateTime).getTime() / 1000;
    }

    /**
     * @Description 日期转毫秒(格式如：yyyy-MM-dd)
     */
    public static  long parseDateToMillis(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(date).getTime();
    }

    /**
     * @Description 时间转毫秒(格式如：HH:mm:ss)
     */
    public static long parseTimeToMillis(String time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // With no date fields the time falls on 1970-01-01 in the local zone, so the result is
        // offset by the zone, e.g. "00:00:00" in UTC+8 gives -28800000.
        return sdf.parse(time).getTime();
    }

    /**
     * @Description 判断starttime<endTime，如果starttime为空,默认返回true
     */
    public static boolean isDateBefore(String starttime, String endTime) {
        long start;
        long end;
        try {
            // A missing start counts as being before the end.
            if(TextUtils.isEmpty(starttime)) return true;
            start = parseDateTimeToSeconds(starttime);
            end = parseDateTimeToSeconds(endTime);
            // Equal times return false; only a strictly earlier start passes.
            if (start < end)
                return true;
        } catch (ParseException e) {
            // Unparseable text on either side also returns true.
            return true;
        }
        return false;
    }

    //判断指定时间是否早于今天
    public  static boolean isBeforeToday(long millis){
        // Zero counts as earlier than today.
        if(millis == 0) return true;
        String targetDate = formatDate(millis);
        try {
            // Both sides are reduced to yyyy-MM-dd and then to seconds at local midnight, so any
            // time earlier today returns false and only a previous day returns true.
            if(parseDateToSeconds(targetDate) < parseDateToSeconds(getToday())){
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * @Description starttime不晚于当前时间往后加minute分钟所得的时间时返回true,如果starttime为空,默认返回true
     *  startttime : yyyy-MM-dd HH:mm
     */
    public static boolean isWithinMinutesFromNow(String starttime, int minute) {
        long start;
        long end;
        try {
            if(TextUtils.isEmpty(starttime)) return true;
            // Current time at minute precision, matching the precision of starttime.
            String now = getNowWithMinutes();
            start = parseDateTimeToSeconds(starttime);
            end = parseDateTimeToSeconds(now);
            // A start already in the past passes at once.
            if (start < end)
                return true;
            BigDecimal bigStart = new BigDecimal(end);
            BigDecimal bigMin = new BigDecimal(minute * 60);
            BigDecimal bigEnd = bigStart.add(bigMin);
            // Otherwise the start may lie at most minute * 60 seconds ahead, e.g. minute = 30
            // accepts a start up to 1800 seconds from now.
            if (bigEnd.longValue() >= start)
                return true;
            else {
                return false;
            }
        } catch (ParseException e) {
            // Unparseable text returns true, the same as an empty start.
            return true;
        }
    }
    /**
     * @Description 返回startTime下一个月的同一日(超出该月天数取月末,不晚于今天)；与今天同年同月则返回今天
     */
    public static String getNextMonthDate(String startTime) {
        // Example: startTime "2017-01-31" with today in 2017-05 gives a next month of 2, which has
        // 28 days, so the result is "2017-02-28". Any parse failure returns "".
        try {
            String mouth = extractMonth(startTime);
            String year = extractYear(startTime);
            String day = extractDay(startTime);

            String today = getToday();
            String todayMouth = extractMonth(today);
            String todayYear = extractYear(today);
            String todayDay = extractDay(today);

            // A start in today's year and month returns today unchanged.
            if (year.equals(todayYear) && mouth.equals(todayMouth)) {
                return today;
            }

            int iMouth = Integer.parseInt(mouth);
            int iDay = Integer.parseInt(day);
            int iYear = Integer.parseInt(year);

            int iTodayMouth = Integer.parseInt(todayMouth);
            int iTodayDay = Integer.parseInt(todayDay);

            // December rolls over to January of the next year with the day kept as is unless it
            // passes today, e.g. yyyy-12-31 gives (yyyy+1)-01-31.
            if (mouth.equals("12")) {
                iYear += 1;
                mouth = "01";
                if (iYear == Integer.parseInt(todayYear) && iTodayMouth == 1 && iDay > iTodayDay) {
                    day = todayDay;
                }
                return iYear + "-" + mouth + "-" + day;
            }
            // Months 1 to 11 only reach this point, so next month stays within the same year and
            // the original year string is reused when building the result.
            int currntMonth = iMouth + 1;
            int dayMouth = getDaysInMonth(iYear, currntMonth);
            //>28当做月末处理
            if (iDay > 28 && dayMouth < iDay) {
                day = dayMouth + "";
            }
            //下个月就是本月时，日期不超过今天
            if (year.equals(todayYear) && currntMonth == iTodayMouth && iDay > iTodayDay) {
                day = todayDay;
            }
            String resultTime = "";
            if (currntMonth < 10) {
                mouth = "0" + currntMonth;
            } else {
                mouth = currntMonth + "";
            }
            resultTime = year + "-" + mouth + "-" + day;
            return resultTime;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @Description 获取指定年的月天数
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // month is 1-based while Calendar.MONTH is 0-based, hence the subtraction.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);
        // roll wraps within the month without changing it, so stepping back from day 1 lands on
        // the last day, e.g. year 2016, month 2 gives 29.
        cal.roll(Calendar.DATE, -1);
        int maxDate = cal.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * @Description 返回某个日期的日
     */
    @SuppressLint("SimpleDateFormat")
    public static String extractDay(String date) throws ParseException {
        if(TextUtils.isEmpty(date)) return "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = df.parse(date);
        SimpleDateFormat fm = new SimpleDateFormat("dd");
        String endTime2 = fm.format(d1);
        return endTime2;
    }

    /**
     * @Description 得到上个月的当前日期：yyyy-MM-dd
     */
    public static String getPreviousMonthDate() {
        try {
            String today = getToday();
            String mouth = extractMonth(today);
            String year = extractYear(today);
            String day = extractDay(today);

            int iYear = Integer.parseInt(year);
            int iMouth = Integer.parseInt(mouth);
            int iDay = Integer.parseInt(day);

            String resultTime = "";
            // January becomes December of the previous year with the day kept, which always fits
            // because December has 31 days.
            if (mouth.equals("01")) {
                iYear -= 1;
                mouth = "12";
                resultTime = iYear + "-" + mouth + "-" + day;
                return resultTime;
            }
            int currntMonth = iMouth - 1;
            int dayMouth = getDaysInMonth(iYear, currntMonth);
            // Clamps to the previous month's length, e.g. today 2017-03-31 gives "2017-02-28".
            if (iDay > dayMouth) {
                iDay = dayMouth;
            }
            if (currntMonth < 10) {
                mouth = "0" + currntMonth;
            } else {
                mouth = currntMonth + "";
            }
            // The day is an int at this point, so it is padded back to two digits.
            resultTime = year + "-" + mouth + "-" + (iDay < 10 ? "0" + iDay : "" + iDay);
            return resultTime;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @Description 日期转秒(格式如：yyyy-MM-dd)
     */
    public static long parseDateToSeconds(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Seconds at local midnight of the given day.
        return sdf.parse(date).getTime() / 1000;
    }

    /**
     * @Description 校验两个日期(yyyy-MM-dd)后，判断endDate与startdate的差值是否不超过30
     */
    public static boolean isWithin30DaysOfRange(String startdate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            // The start date is parsed leniently and only has to be parseable; the result is not
            // kept.
            sdf.format(sdf.parse(startdate));
            cal.add(Calendar.DATE, 30);
            // From here on parsing is strict, so an end date such as "2017-02-30" throws and the
            // method returns false.
            sdf.setLenient(false);
            sdf.format(sdf.parse(endDate));

            // Whole days are found by dividing the second difference by 86400 and truncating; an
            // end before the start gives a negative difference, which also passes.
            long diff = (parseDateToSeconds(endDate) -
                    parseDateToSeconds(startdate)) / (24 * 60 * 60);

            if (diff <= 30) {
                return true;
            }
        } catch (ParseException e) {
        }
        return false;
    }

    /**
     * 计算两个日期之间相差的天数
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */
    public static int getDaysBetween(String smdate, String bdate) {
        ParsePosition smp = new ParsePosition(0);
        ParsePosition bdp = new ParsePosition(0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The ParsePosition form returns null instead of throwing on bad text, so unparseable
        // input surfaces as a NullPointerException at getTime.
        Date sm = sdf.parse(smdate, smp);
        Date big = sdf.parse(bdate, bdp);
        long time = big.getTime() - sm.getTime();
        // Truncating division, e.g. "2017-03-01" to "2017-03-05" gives 4; reversed arguments give
        // a negative count.
        return (int) (time / (24L * 60L * 60L * 1000L));
    }

    /**
     * @Description 秒数转换为"剩余：X小时X分X秒"
     */
    public static String formatRemainingTime(Long seconds) {
        // Converted to int, so values outside int range lose their high bits.
        int second = seconds.intValue();
        int hour = 0;
        int minute;
        if (second >= 60) {
            minute = second / 60;
            second %= 60;
        } else {
            minute = 0;
        }
        // Hours are not split into days, e.g. 3725 seconds becomes 62 minutes and 5 seconds, then
        // "剩余：1小时2分5秒".
        if (minute >= 60) {
            hour = minute / 60;
            minute %= 60;
        }
        return "剩余：" + hour + "小时" + minute + "分" + second + "秒";
    }

    /**
     * @Description 秒数转换为"剩余：X天X时X分X秒"
     */
    public static String formatRemainingDays(Long seconds) {
        // Each unit is the total in that unit minus what the larger units already hold, e.g. 90061
        // gives 1 day, 1 hour, 1 minute and 1 second.
        long day = seconds / 86400;
        long hour = seconds / 3600 - day * 24;
        long minute = seconds / 60 - day * 24 * 60 - hour * 60;
        long second = seconds - day * 24 * 60 * 60 - hour * 60 * 60 - 60 * minute;
        return "剩余：" + day + "天" + hour + "时" + minute + "分" + second + "秒";
    }

    /**
     * @Description 秒数转换为当天内的"HH时mm分ss秒"，为负时返回"0时0分0秒"
     */
    public static String formatCountdownChinese(Long seconds) {
        // Whole days are computed but left out of the text, so 90061 seconds gives "01时01分01秒".
        long day = seconds / 86400;
        long hour = seconds / 3600 - day * 24;
        long minute = seconds / 60 - day * 24 * 60 - hour * 60;
        long second = seconds - day * 24 * 60 * 60 - hour * 60 * 60 - 60 * minute;
        String duration;
        // A negative seconds part, e.g. from -5, falls back to the zero text.
        if (second >= 0) {
            String hourStr = hour < 10 ? "0" + hour : "" + hour;
            String minuteStr = minute < 10 ? "0" + minute : "" + minute;
            String secondStr = second < 10 ? "0" + second : "" + second;
            duration = hourStr + "时" + minuteStr + "分" + secondStr + "秒";
        } else {
            duration = "0时0分0秒";
        }
        return duration;
    }

    /**
     * @Description 秒数转换为当天内的HH:mm:ss
     */
    public static String formatCountdownClock(long seconds) {
        // Days are dropped as well, so 3661 and 90061 both give "01:01:01".
        long day = seconds / 86400;
        long hour = seconds / 3600 - day * 24;
        long minute = seconds / 60 - day * 24 * 60 - hour * 60;
        long second = seconds - day * 24 * 60 * 60 - hour * 60 * 60 - 60 * minute;
        String duration;
        if (hour < 10) {
            duration = "0" + hour + ":";
        } else {
            duration = hour + ":";
        }
        if (minute < 10) {
            duration += "0" + minute;
        } else {
            duration += minute;
        }
        return second < 10 ? duration + ":0" + second : duration + ":" + second;
    }

    /**
     * @Description 获得当前年月
     */
    public static String getCurrentYearMonth() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String endTime = sdf.format(cal.getTime());
        return endTime;
    }

    /**
     * @Description 获得今天日期
     */
    public static String getToday() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String endTime = sdf.format(cal.getTime());
        return endTime;
    }

    /**
     * @Description 获得当前时间点几分,yyyy-MM-dd   HH:mm
     */
    public static String getNowWithMinutes() {
        Calendar cal = Calendar.getInstance();
        // The three spaces between date and time are part of the returned text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
        String endTime = sdf.format(cal.getTime());
        return endTime;
    }

    /**
     * @Description 获得现在日期
     */
    public static String getNowForFileName() {
        Calendar cal = Calendar.getInstance();
        // Uses only digits and hyphens, e.g. "2017-03-05-10-30-00".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String endTime = sdf.format(cal.getTime());
        return endTime;
    }

    /**
     * @Description 获得当前日期
     */
    public static String getNowDateTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTime = sdf.format(cal.getTime());
        return endTime;
    }


    /**
     * @Description 日与今天相差0、1、2天时返回今天、昨天、前天，否则返回M月d日
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDayLabel(String mm, String dd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTime = sdf.format(new java.util.Date());

        String mouth = endTime.substring(5, 7);
        String dayString = endTime.substring(8, 10);
        // Whole days from that month and day, within the past year, to today, so the day before
        // the 1st is yesterday. A difference other than 0, 1 or 2 gives month and day without
        // leading zeros, e.g. "3月5日".
        Calendar then = Calendar.getInstance();
        then.set(Calendar.MONTH, Integer.parseInt(mm) - 1);
        then.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dd));
        // A month and day later than now is taken from the previous year, e.g. "12", "31" on March
        // 5 refers to last December, so the difference stays positive.
        if (then.after(Calendar.getInstance())) {
            then.add(Calendar.YEAR, -1);
        }
        // then keeps the current time of day, so the difference is close to whole days and
        // rounding to the nearest day removes small offsets, e.g. the day before today gives 1.
        int detailtime = (int) Math.round((System.currentTimeMillis() - then.getTimeInMillis()) / 86400000d);
        String day = "";
        switch (detailtime) {
            case 0:
                day = "今天";
                break;
            case 1:
                day = "昨天";
                break;
            case 2:
                day = "前天";
                break;

            default:
                day = Integer.parseInt(mm)
                        + "月" + Integer.parseInt(dd) + "日";
                break;
        }
        return day;
    }

    /**
     * @Description 秒数转化成时分秒 return "01时22分32秒"
     */
    public static String formatDurationChinese(long microsecond) {
        // Hours are not capped at 24; e.g. 4952 gives 1 hour, 22 minutes and 32 seconds, shown as
        // "01时22分32秒".
        long hour = microsecond / 3600;
        long minute = (microsecond - hour * 3600) / 60;
        long second = microsecond - hour * 3600 - minute * 60;
        String duration = "";
        if (hour < 10) {
            duration += "0" + hour + "时";
        } else {
            duration += hour + "时";
        }
        if (minute < 10) {
            duration += "0" + minute;
        } else {
            duration += minute;
        }
        if (second < 10) {
            duration += "分0" + second + "秒";
        } else {
            duration += "分" + second + "秒";
        }

        return duration;
    }

    /**
     * @Description 返回date的日期，格式为yyyy-MM-dd
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * @Description 以毫秒为单位的时间，转换为yyyy-MM-dd的格式
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDayOfMillis(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date(time);
        return sdf.format(d);
    }



    /**
     * @Description 返回时间的时分（HH:mm） 15:30
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatTimeHourMinute(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * @Description 返回时间的时分秒（HH:mm:ss）
     */
    public static String formatTimeWithSeconds(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * @Description 以毫秒为单位的时间，转换为2017-03-05 10:30的格式
     * @Description 返回时间的yyyy-MM-dd HH:mm，如2017-02-02 10:12
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateTimeMinutes(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * 返回时间的2018年08月12日 13:42
     *
     * @param time
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatChineseDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date d = new Date(time);
        return sdf.format(d);
    }


    /**
     * @Description 以毫秒为时间，转换为2017-03-05 10:30:00的格式
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateTimeSeconds(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * @Description 以毫秒为单位的时间，转换为2017-03-05的格式
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMillisToDate(String millis){
        if(TextUtils.isEmpty(millis)) return "";
        // The trailing space in the pattern is part of the output, e.g. "2017-03-05 ".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
        Date d = new Date(Long.parseLong(millis));
        return sdf.format(d);
    }

    /**
     * @Description 返回某个日期的小时
     */
    @SuppressLint("SimpleDateFormat")
    public static String extractHour(String date) throws ParseException {
        if(TextUtils.isEmpty(date)) return "";
        // The text must contain minutes for parsing to succeed, even though only the hour is
        // returned.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d1 = df.parse(date);
        SimpleDateFormat fm = new SimpleDateFormat("HH");
        String endTime2 = fm.format(d1);
        return endTime2;
    }

    /**
     *  将毫秒字符串转换为yyyy-MM-dd  HH:mm:ss，出错时返回原字符串
     *
     * @param millistion
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMillisStringWithSeconds(String millistion) {
        // Parsing happens outside the try, so non-numeric text throws NumberFormatException to the
        // caller instead of being returned unchanged.
        long systemtime = Long.parseLong(millistion);
        // Two spaces separate date and time in the result.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        try {
            Timestamp then = new Timestamp(systemtime);
            return sdf.format(then);
        } catch (Exception e) {
            e.printStackTrace();
            return millistion;
        }
    }



    /**
     * 获取昨日日期
     */
    public static String getYesterdayDate() {
        Calendar ca = Calendar.getInstance();
        ca.add(Calendar.DATE, -1);
        Date date = ca.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String yesterday = formatter.format(date);
        return yesterday;
    }

    /**
     * Returns true when dateStr, parsed strictly as yyyy-MM-dd, falls between today and 30 days
     * from today, with both ends included. Plain string comparison works because fixed-width
     * yyyy-MM-dd text sorts in date order.
     */
    public static boolean isWithinNext30Days(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String nowDate = sdf.format(new Date());

        cal.add(Calendar.DATE,30);
        String afterDate = sdf.format(cal.getTime());

        sdf.setLenient(false);
        try {
            // Reformatting pads the fields, so input such as "2017-3-5" is compared as
            // "2017-03-05".
            String day = sdf.format(sdf.parse(dateStr));
            if(day.compareTo(nowDate) < 0){
                return false;
            }
            if(day.compareTo(afterDate) <= 0){
                return true;
            }else {
                return false;
            }
        } catch (ParseException e) {
            // Unparseable text, or a date such as "2017-02-30" that strict parsing rejects,
            // returns false.
            return false;
        }
    }

    /**
     * 返回字符串（yyyy-MM-dd HH:mm:ss）。当millis为空时，返回""
     *
     * @param millistion
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMillisToDateTimeOrEmpty(String millistion) {
        // null or "" returns "" before parsing.
        if(TextUtils.isEmpty(millistion)) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(Long.parseLong(millistion));
        return sdf.format(d);
    }

    /**
     * 返回毫秒对应的日期yyyy-MM-dd，为0时返回--:--:--
     *
     * @param millistion
     * @return
     */
    public static String formatDateOrDefault(long millistion) {
        // Zero stands for "no time" and is shown as a placeholder.
        if (millistion == 0) {
            return "--:--:--";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date(millistion);
        return sdf.format(d);
    }
}
