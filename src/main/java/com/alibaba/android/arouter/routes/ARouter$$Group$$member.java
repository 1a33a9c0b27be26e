package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * What ARouter's annotation processor (arouter-compiler 1.5.2, AROUTER_MODULE_NAME=app) writes for the
 * app's @Route Activities of group "member", checked in. The Activities are named rather than
 * referenced, so that the table builds while some of them are still left out; those are skipped. */
public class ARouter$$Group$$member implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    put(atlas, "/member/aty/RechargeWebView", "com.alnonia.module_member.recharge.page.RechargeWebViewActivity", "member");
    put(atlas, "/member/aty/alterPass", "com.alnonia.module_member.personal.page.AlterPassActivity", "member");
    put(atlas, "/member/aty/alterPayPass", "com.alnonia.module_member.personal.page.AlterPayPassActivity", "member");
    put(atlas, "/member/aty/login", "com.alnonia.module_member.login.page.LoginActivity", "member");
    put(atlas, "/member/aty/myBank", "com.alnonia.module_member.personal.page.MyBankActivity", "member");
    put(atlas, "/member/aty/register", "com.alnonia.module_member.login.page.RegisterActivity", "member");
    put(atlas, "/member/aty/scancode", "com.alnonia.module_member.personal.page.ScanCodeActivity", "member");
    put(atlas, "/member/aty/service", "com.alnonia.module_member.main.ServiceActivity", "member");
    put(atlas, "/member/aty/setPayPass", "com.alnonia.module_member.personal.page.SetPayPassActivity", "member");
    put(atlas, "/member/aty/withDrawNews", "com.alnonia.module_member.personal.page.WithdrawNewsActivity", "member");
    put(atlas, "/member/player/aty/ag/pull", "com.alnonia.module_member.liveplayer.AGLivePlayerListActivity", "member");
  }

  private static void put(Map<String, RouteMeta> atlas, String path, String className, String group) {
    try {
      Class<?> destination = Class.forName(className);
      atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, destination, path, group, null, -1, -2147483648));
    } catch (ClassNotFoundException e) {
      // that Activity is not built yet
    }
  }
}
