/*
 * Runs a customer-service screen that lists contact entries built from the AddressBean published
 * on AppLiveData.serviceLiveData, plus a back button, a device entry and a Q&A fragment. onCreate
 * binds the layout, init wires the clicks and registers the list item binder, addObserve
 * subscribes, and MainRepository.refreshService(true) then asks for data, which comes back through
 * the observer. A tapped entry is routed by its type code: 1 opens ExclusiveServiceFragment, 2
 * fires an intent at its url, and anything else opens a web page or a fallback link. Tapping the
 * title ten times reveals a diagnostic text block.
 */
package com.alnonia.module_member.main

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseConstants
import com.cv.impl.ext.openOutLink
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.alnonia.module_member.MemberApplication
import com.alnonia.module_member.bean.local.SimpleServiceBean
import com.alnonia.module_member.constants.AppConstants
import com.alnonia.module_member.databinding.ActivityMemberServiceBinding
import com.alnonia.module_member.item.service.SimpleServiceItem
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.support.ExclusiveServiceFragment
import com.alnonia.module_member.user.DeviceFragment
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.base.BaseActivity
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.H5Utils
import rdc.live.coremodel.datamodel.http.entities.member.AddressBean
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.common.ext.visible
import java.util.ArrayList

/**
 * Registered under this ARouter path so other modules can open it by route as well as through
 * startActivity below.
 */
@Route(path = "/member/aty/service")
class ServiceActivity : BaseActivity() {
    private lateinit var binding: ActivityMemberServiceBinding

    /**
     * Latest bean from the observer; the title-tap diagnostics read it, and they skip the service
     * section while it is still null.
     */
    private var addressBean: AddressBean? = null


    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        // Observing with this activity as owner ties the subscription to its lifecycle, and the
        // list is rebuilt in full on every emission.
        AppLiveData.serviceLiveData.observe(this, MyObserver {
            // Guards against emissions that arrive while the activity is going away, and ignores
            // null values so the list keeps its last content.
            if (isFinishing || isDestroyed || it == null) return@MyObserver

            addressBean = it
            //更新数据源
            val models = ArrayList<SimpleServiceBean>()
            // Type codes drive the click routing in init: 1 is the exclusive service, 0 an online
            // web service, 2 the Telegram link; each entry is added only when its show flag
            // matches the decoded constant, and in this fixed order.
            if (it.serviceShow == NPStringFog.decode("")) models.add(SimpleServiceBean(1, 0, it.appServiceAvatar, it.appServiceName))
            if (it.onLineServiceShow1() == NPStringFog.decode("")) models.add(SimpleServiceBean(0, R.drawable.icon_service_online, name = NPStringFog.decode(""), url = it.onLineService1()))
            if (it.onLineServiceShow2() == NPStringFog.decode("")) models.add(SimpleServiceBean(0, R.drawable.icon_service_online, name = NPStringFog.decode(""), url = it.onLineService2()))
            if (it.telegramShow == NPStringFog.decode("")) models.add(SimpleServiceBean(2, R.drawable.icon_service_telegram, name = NPStringFog.decode(""), url = it.telegram))
            // A null or blank service3Name falls back to a decoded default so the row never shows
            // an empty label.
            if (it.service3Show == NPStringFog.decode("")) models.add(SimpleServiceBean(0, R.drawable.icon_service_online, name = (it.service3Name ?: NPStringFog.decode("")).ifBlank { NPStringFog.decode("") }, url = it.service3))

            // The whole list is replaced, so a full notifyDataSetChanged is used instead of
            // item-level updates.
            multiTypeAdapter.items = models
            multiTypeAdapter.notifyDataSetChanged()

            // With no entry enabled, the service section is hidden instead of showing an empty
            // list.
            binding.llService.visibleGone(models.isNotEmpty())
        })
    }

    /**
     * Never reset, so the diagnostics appear exactly on the tenth tap and further taps do nothing
     * more.
     */
    private var clickCountShowInit = 0

    private fun init() {
        //点击标题10次显示初始化信息
        binding.titleName.setOnClickListener {
            clickCountShowInit++
            if (clickCountShowInit == 10) {
                val builders = StringBuilder()
                builders.append(AppConstants.mInitInfo)

                builders.append("${NPStringFog.decode("")}${AppConstants.mPreHostInfo}")
                builders.append("${NPStringFog.decode("")}${AppConfig.getWsOpenCp()}")
                builders.append("${NPStringFog.decode("")}${AppConstants.mSocketStatus}")
                // Optional fields are appended only when non-blank, keeping the block free of
                // empty labelled lines.
                if (AppConstants.mSocketError.isNotBlank()) builders.append("${NPStringFog.decode("")}${AppConstants.mSocketError}")
                builders.append("${NPStringFog.decode("")}${MemberApplication.sBdKey}")
                builders.append("${NPStringFog.decode("")}${MemberApplication.sBdChannel}")
                builders.append("${NPStringFog.decode("")}${AppConstants.mPreUrl}")
                builders.append("${NPStringFog.decode("")}${AppConstants.mPreCoinRateInfo}")
                builders.append("${NPStringFog.decode("")}${AppConstants.mPrePmTokenInfo}")
                builders.append("${NPStringFog.decode("")}${AppConstants.mPreFVInfo}")
                if (AppConstants.mPreFDInfo.isNotBlank()) builders.append("${NPStringFog.decode("")}${AppConstants.mPreFDInfo}")
                if (AppConstants.mPreStatusInfo.isNotBlank()) builders.append("${NPStringFog.decode("")}${AppConstants.mPreStatusInfo}")
                if (AppBaseConstants.mDecodeError.isNotBlank()) builders.append("${NPStringFog.decode("")}${AppBaseConstants.mDecodeError}")
                builders.append(NPStringFog.decode(""))
                addressBean?.let { bean ->

                    builders.append("${NPStringFog.decode("")}${bean.serviceShow}${NPStringFog.decode("")}")
                    // Picks one of two decoded texts depending on whether serviceShow matches the
                    // flag constant.
                    builders.append(if (bean.serviceShow == NPStringFog.decode("")) NPStringFog.decode("") else NPStringFog.decode(""))
                    builders.append("${NPStringFog.decode("")}${bean.zdrServiceShow}${NPStringFog.decode("")}")
                    // Each optional url falls back to a decoded placeholder when null or blank, so
                    // every labelled line has a value.
                    builders.append((bean.zdrService ?: NPStringFog.decode("")).ifBlank { NPStringFog.decode("") })

                    builders.append("${NPStringFog.decode("")}${bean.service11Show}${NPStringFog.decode("")}")
                    builders.append((bean.service11 ?: NPStringFog.decode("")).ifBlank { NPStringFog.decode("") })
                    builders.append("${NPStringFog.decode("")}${bean.service22Show}")
                    builders.append((bean.service22 ?: NPStringFog.decode("")).ifBlank { NPStringFog.decode("") })

                    builders.append("${NPStringFog.decode("")}${bean.telegramShow}${NPStringFog.decode("")}")
                    builders.append((bean.telegram ?: NPStringFog.decode("")).ifBlank { NPStringFog.decode("") })

                    builders.append("${NPStringFog.decode("")}${bean.service3Show}${NPStringFog.decode("")}")
                    builders.append((bean.service3 ?: NPStringFog.decode("")).ifBlank { NPStringFog.decode("") })
                }
                // Trim removes the separator text added at the start and end, so the block has no
                // leading or trailing whitespace.
                binding.tvInitInfo.text = builders.toString().trim()

                binding.tvInitInfo.visible()
            }
        }

        //buttons
        binding.ivBack.pressEffectAlpha(0.7f)
        binding.tvDevice.pressEffectAlpha(0.7f)
        binding.ivBack.click { finish() }
        binding.tvDevice.click {
            DeviceFragment.startFragment(it.context)
        }

        // Must be registered before addObserve runs, because LiveData may deliver a stored value
        // as soon as the observer is attached and the adapter needs a binder for SimpleServiceBean
        // by then.
        multiTypeAdapter.register(
            SimpleServiceBean::class.java,
            SimpleServiceItem {
                //导航至下个页面
                when (it.type) {
                    1 -> {
                        //专属客服
                        ExclusiveServiceFragment.startFragment(mContext, null)
                    }

                    2 -> {
                        //telegram
                        try {
                            // The url is cleaned by removing a decoded substring before parsing; a
                            // null url falls back to a decoded default.
                            val uri = Uri.parse(it.url?.replace(NPStringFog.decode(""), "") ?: NPStringFog.decode(""))
                            val intent = Intent(NPStringFog.decode(""), uri)
                            mContext.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            R.string.Telegram客服未配置.xmlToast()
                        }
                    }

                    else -> {
                        //在线客服
                        if (it.url.isNullOrBlank())
                            // An entry without a url falls back to the configured maintenance
                            // service link.
                            AppConfig.getWeiHuService(false).openOutLink()
                        else H5Utils.openWebByService(
                            it.url ?: NPStringFog.decode(""),
                            (it.name ?: NPStringFog.decode("")).ifBlank { NPStringFog.decode("") })
                    }
                }
            })
        binding.recyclerView.adapter = multiTypeAdapter

        // Added with a plain add on each create, attaching the Q&A list into the fragment1
        // container.
        supportFragmentManager.beginTransaction()
            .add(binding.fragment1.id, CommonQAListFragment(), NPStringFog.decode(""))
            .commit()
    }

    /**
     * Initialised at construction, before onCreate, so init can use it even though it is declared
     * further down.
     */
    private val multiTypeAdapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // The binding must exist before init and addObserve, which both touch its views.
        binding = DataBindingUtil.setContentView(this, com.alnonia.module_member.R.layout.activity_member_service)
        init()
        addObserve()

        // Logs the configured fallback service link under a decoded tag.
        val s = NPStringFog.decode("") + AppConfig.getWeiHuService(false)
        AppConfig.logE(NPStringFog.decode(""), s)

        // Requests fresh service data; the result reaches the screen only through the observer set
        // up just above.
        MainRepository.refreshService(true)
    }

    companion object {
        @JvmStatic
        fun startActivity() {
            val activity = ActivityUtils.getTopActivity()
            // Does nothing when this screen is already on top, so repeated calls do not stack
            // copies.
            if (activity is ServiceActivity) return

            // Finishes any instance lower in the stack first, so at most one copy exists after the
            // new one starts from the current top activity.
            ActivityUtils.finishActivity(ServiceActivity::class.java)
            activity.startActivity(Intent(activity, ServiceActivity::class.java))
        }
    }
}
