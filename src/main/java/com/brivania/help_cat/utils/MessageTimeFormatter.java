/*
 * Turns a message timestamp into a short display label, measured against a reference time from
 * JCoreInterface. It comes in two forms: formatMessageTime adds hour:minute to every label, and
 * formatMessageDate mostly leaves it off. Both format the two instants with the same resource
 * pattern through formatDate, cut the strings at fixed positions into year, month, day, hour and
 * minute, and compare the parts as strings. The branches give time only for the same day, '昨天'
 * (yesterday) or '前天' (the day before) for one or two days back, and a weekday name for three to
 * seven days back within one month. They also handle certain day pairs across a month boundary,
 * give month-day for other dates in the same year, and give a full date across years.
 */
package com.brivania.help_cat.utils;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;

import com.hzbangbang.hzb.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * @Description 格式化消息时间样式
 */

public class MessageTimeFormatter {

    /**
     * Supplies the date pattern and the weekday name strings.
     */
    private Context context;
    /**
     * Message time in milliseconds. It is passed straight to Date and subtracted from a
     * millisecond reference.
     */
    private long timestamp;

    public MessageTimeFormatter(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }

    /**
     * 日期格式化
     */
    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call, with the default locale and time zone.
        // Message time and reference time both go through here, so they are compared in the same
        // zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    public String formatMessageTime() {
        // Fields are cut at fixed offsets, so the pattern must give a four-digit year at 0-3,
        // month at 5-6, day at 8-9, hour at 11-12 and minute at 14-15. A shorter result throws
        // StringIndexOutOfBoundsException, and a non-numeric month or day throws
        // NumberFormatException.
        Date date = new Date(timestamp);
        String targetDate = formatDate(date, context.getString(R.string.jmui_time_format_accuracy));
        String targetYear = targetDate.substring(0, 4);
        // Month and day pass through int, so leading zeros are dropped ('03' becomes '3'). That is
        // why later comparisons use '1', '30' and so on. Hour and minute keep their zeros.
        int tempM = Integer.parseInt(targetDate.substring(5, 7));
        String targetMonth = tempM + "";
        int tempD = Integer.parseInt(targetDate.substring(8, 10));
        String targetDay = tempD + "";
        String targetHour = targetDate.substring(11, 13);
        String targetMin = targetDate.substring(14, 16);

        // The reference 'now' is JCoreInterface.getReportTime() multiplied by 1000, which treats
        // that value as seconds; the device clock is not read.
        long reportTime = JCoreInterface.getReportTime() * 1000L;
        String currentDate = formatDate(new Date(reportTime), context.getString(R.string.jmui_time_format_accuracy));
        String currentYear = currentDate.substring(0, 4);
        int tempM1 = Integer.parseInt(currentDate.substring(5, 7));
        String currentMonth = tempM1 + "";
        int tempD1 = Integer.parseInt(currentDate.substring(8, 10));
        String currentDay = tempD1 + "";
        String currentHour = currentDate.substring(11, 13);
        String currentMin = currentDate.substring(14, 16);

        long interval = reportTime - timestamp;
        long days = interval / (1000 * 86400);
        long hours = interval / (1000 * 3600);
        long mins = interval / (1000 * 60);
        long seconds = interval / 1000;

        String messageTime = "";
        if (!targetYear.equals(currentYear)) {
            // A different year gives the four-digit year, then month-day and time, for example
            // year-3-5 09:07.
            messageTime = targetYear + "-" + targetMonth + "-" + targetDay + " " + targetHour + ":" + targetMin;
        } else {
            // Same year and month: the difference in day numbers picks the label. A later target
            // day gives a negative difference and falls to the month-day form.
            if (targetMonth.equals(currentMonth)) {
                if (targetDay.equals(currentDay)) {
                    messageTime = targetHour + ":" + targetMin;
                } else {
                    // Current day 10 and target day 8 give 2, shown as '前天 HH:mm'. Days 10 and 4
                    // give 6, shown as a weekday name.
                    int temp = Integer.parseInt(currentDay) - Integer.parseInt(targetDay);
                    if (temp == 1) {
                        messageTime = "昨天" + " " + targetHour + ":" + targetMin;
                    } else if (temp == 2) {
                        messageTime = "前天" + " " + targetHour + ":" + targetMin;
                    } else if (temp > 2 && temp < 8) {
                        // Date.getDay() returns 0 for Sunday through 6 for Saturday, so the final
                        // else handles 0 and gives the Sunday string.
                        int temp1 = date.getDay();
                        if (temp1 == 1) {
                            messageTime = context.getString(R.string.jmui_monday) + " " + targetHour + ":" + targetMin;
                        } else if (temp1 == 2) {
                            messageTime = context.getString(R.string.jmui_tuesday) + " " + targetHour + ":" + targetMin;
                        } else if (temp1 == 3) {
                            messageTime = context.getString(R.string.jmui_wednesday) + " " + targetHour + ":" + targetMin;
                        } else if (temp1 == 4) {
                            messageTime = context.getString(R.string.jmui_thursday) + " " + targetHour + ":" + targetMin;
                        } else if (temp1 == 5) {
                            messageTime = context.getString(R.string.jmui_friday) + " " + targetHour + ":" + targetMin;
                        } else if (temp1 == 6) {
                            messageTime = context.getString(R.string.jmui_saturday) + " " + targetHour + ":" + targetMin;
                        } else {
                            messageTime = context.getString(R.string.jmui_sunday) + " " + targetHour + ":" + targetMin;
                        }
                    } else {
                        messageTime = targetMonth + "-" + targetDay + " " + targetHour + ":" + targetMin;
                    }
                }
            } else if (tempM1 - tempM != 1) {
                messageTime = targetMonth + "-" + targetDay + " " + targetHour + ":" + targetMin;
            } else {
                // The current month is the one right after the target month, so only the last days
                // of the target month can map to yesterday or the day before, and the day numbers
                // are hard-coded by month length. Target day 31 with current day 1 gives '昨天';
                // with current day 2 it gives '前天'.
                if (targetMonth.equals("1") || targetMonth.equals("3") || targetMonth.equals("5") || targetMonth.equals("7")
                        || targetMonth.equals("8") || targetMonth.equals("10") || targetMonth.equals("12")) {
                    if (currentDay.equals("1") && targetDay.equals("30")) {
                        messageTime = "前天" + " " + targetHour + ":" + targetMin;
                    } else if (currentDay.equals("1") && targetDay.equals("31")) {
                        messageTime = "昨天" + " " + targetHour + ":" + targetMin;
                    } else if (currentDay.equals("2") && targetDay.equals("31")) {
                        messageTime = "前天" + " " + targetHour + ":" + targetMin;
                    } else {
                        messageTime = targetMonth + "-" + targetDay + " " + targetHour + ":" + targetMin;
                    }
                } else if (targetMonth.equals("2")) {
                    // February is treated as having 28 days. Day 28 followed by current day 1
                    // gives yesterday; 27 then 1, or 28 then 2, gives the day before.
                    if ((currentDay.equals("1") && targetDay.equals("27"))
                            || (currentDay.equals("2") && targetDay.equals("28"))) {
                        messageTime = "前天" + " " + targetHour + ":" + targetMin;
                    } else if (currentDay.equals("1") && targetDay.equals("28")) {
                        messageTime = "昨天" + " " + targetHour + ":" + targetMin;
                    } else {
                        messageTime = targetMonth + "-" + targetDay + " " + targetHour + ":" + targetMin;
                    }
                } else if (targetMonth.equals("4") || targetMonth.equals("6") || targetMonth.equals("9")
                        || targetMonth.equals("11")) {
                    // Thirty-day months follow the 31-day rules with each target day moved back by
                    // one.
                    if (currentDay.equals("1") && targetDay.equals("29")) {
                        messageTime = "前天" + " " + targetHour + ":" + targetMin;
                    } else if (currentDay.equals("1") && targetDay.equals("30")) {
                        messageTime = "昨天" + " " + targetHour + ":" + targetMin;
                    } else if (currentDay.equals("2") && targetDay.equals("30")) {
                        messageTime = "前天" + " " + targetHour + ":" + targetMin;
                    } else {
                        messageTime = targetMonth + "-" + targetDay + " " + targetHour + ":" + targetMin;
                    }
                }
            }
        }
        return messageTime;
    }

    /**
     * Uses the same branches as formatMessageTime but adds no time of day. The only exception is
     * the same-day case, which still returns hour:minute alone.
     */
    public String formatMessageDate() {
        Date date = new Date(timestamp);
        String targetDate = formatDate(date, context.getString(R.string.jmui_time_format_accuracy));
        String targetYear = targetDate.substring(0, 4);
        int tempM = Integer.parseInt(targetDate.substring(5, 7));
        String targetMonth = tempM + "";
        int tempD = Integer.parseInt(targetDate.substring(8, 10));
        String targetDay = tempD + "";
        String targetHour = targetDate.substring(11, 13);
        String targetMin = targetDate.substring(14, 16);

        long reportTime = JCoreInterface.getReportTime() * 1000L;
        String currentDate = formatDate(new Date(reportTime), context.getString(R.string.jmui_time_format_accuracy));
        String currentYear = currentDate.substring(0, 4);
        int tempM1 = Integer.parseInt(currentDate.substring(5, 7));
        String currentMonth = tempM1 + "";
        int tempD1 = Integer.parseInt(currentDate.substring(8, 10));
        String currentDay = tempD1 + "";
        String currentHour = currentDate.substring(11, 13);
        String currentMin = currentDate.substring(14, 16);

        long interval = reportTime - timestamp;
        long days = interval / (1000 * 86400);
        long hours = interval / (1000 * 3600);
        long mins = interval / (1000 * 60);
        long seconds = interval / 1000;

        String messageTime = "";
        if (!targetYear.equals(currentYear)) {
            // A different year gives year-month-day with no time, for example year-3-5.
            messageTime = targetYear + "-" + targetMonth + "-" + targetDay;
        } else {
            if (targetMonth.equals(currentMonth)) {
                if (targetDay.equals(currentDay)) {
                    messageTime = targetHour + ":" + targetMin;
                } else {
                    int temp = Integer.parseInt(currentDay) - Integer.parseInt(targetDay);
                    if (temp == 1) {
                        // Relative labels stand alone here: '昨天', '前天' or the weekday string.
                        messageTime = "昨天";
                    } else if (temp == 2) {
                        messageTime = "前天";
                    } else if (temp > 2 && temp < 8) {
                        int temp1 = date.getDay();
                        if (temp1 == 1) {
                            messageTime = context.getString(R.string.jmui_monday);
                        } else if (temp1 == 2) {
                            messageTime = context.getString(R.string.jmui_tuesday);
                        } else if (temp1 == 3) {
                            messageTime = context.getString(R.string.jmui_wednesday);
                        } else if (temp1 == 4) {
                            messageTime = context.getString(R.string.jmui_thursday);
                        } else if (temp1 == 5) {
                            messageTime = context.getString(R.string.jmui_friday);
                        } else if (temp1 == 6) {
                            messageTime = context.getString(R.string.jmui_saturday);
                        } else {
                            messageTime = context.getString(R.string.jmui_sunday);
                        }
                    } else {
                        messageTime = targetMonth + "-" + targetDay;
                    }
                }
            } else if (tempM1 - tempM != 1) {
                messageTime = targetMonth + "-" + targetDay;
            } else {
                if (targetMonth.equals("1") || targetMonth.equals("3") || targetMonth.equals("5") || targetMonth.equals("7")
                        || targetMonth.equals("8") || targetMonth.equals("10") || targetMonth.equals("12")) {
                    if (currentDay.equals("1") && targetDay.equals("30")) {
                        messageTime = "前天";
                    } else if (currentDay.equals("1") && targetDay.equals("31")) {
                        messageTime = "昨天";
                    } else if (currentDay.equals("2") && targetDay.equals("31")) {
                        messageTime = "前天";
                    } else {
                        messageTime = targetMonth + "-" + targetDay;
                    }
                } else if (targetMonth.equals("2")) {
                    if ((currentDay.equals("1") && targetDay.equals("27"))
                            || (currentDay.equals("2") && targetDay.equals("28"))) {
                        messageTime = "前天";
                    } else if (currentDay.equals("1") && targetDay.equals("28")) {
                        messageTime = "昨天";
                    } else {
                        messageTime = targetMonth + "-" + targetDay;
                    }
                } else if (targetMonth.equals("4") || targetMonth.equals("6") || targetMonth.equals("9")
                        || targetMonth.equals("11")) {
                    if (currentDay.equals("1") && targetDay.equals("29")) {
                        messageTime = "前天";
                    } else if (currentDay.equals("1") && targetDay.equals("30")) {
                        messageTime = "昨天";
                    } else if (currentDay.equals("2") && targetDay.equals("30")) {
                        messageTime = "前天";
                    } else {
                        messageTime = targetMonth + "-" + targetDay;
                    }
                }
            }
        }
        return messageTime;
    }
}
