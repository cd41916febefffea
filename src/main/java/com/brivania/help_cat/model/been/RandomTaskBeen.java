package com.brivania.help_cat.model.been;

import com.brivania.help_cat.model.BaseModel;

/**
 * Reply of /task/randomTask; the caller reads data.taskId from the raw body.
 */
public class RandomTaskBeen extends BaseModel {
}
