package com.brivania.help_cat.model.json.every_day_task;

public class EveryDayTaskDataBeen {
}
