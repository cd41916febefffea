/*
 * Adds the Ranking group's only route, an activity entry for RankingListActivity, into the atlas
 * map handed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivania.help_cat.activity.RankingListActivity;

import java.util.Map;

public class ARouter$$Group$$Ranking implements IRouteGroup {
  /**
   * Load route meta.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A later put with this same key would replace this entry, since Map.put overwrites the value
    // for an existing key.
    atlas.put("/Ranking/RankingListActivity", RouteMeta.build(RouteType.ACTIVITY, RankingListActivity.class, "/ranking/rankinglistactivity", "ranking", null, -1, Integer.MIN_VALUE));
  }
}
