package com.brivania.help_cat.model.json.splash;

public class SplashDataBeen {
}
