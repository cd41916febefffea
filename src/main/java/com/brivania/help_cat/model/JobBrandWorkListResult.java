package com.brivania.help_cat.model;

public class JobBrandWorkListResult extends BaseModel {
}
