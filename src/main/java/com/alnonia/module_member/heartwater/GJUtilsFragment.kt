/*
 * Shows a list of nine tool tiles for one lottery id and opens a web info screen for whichever
 * tile is tapped. The companion's startFragment hosts this fragment inside FragmentParentActivity
 * and passes the lottery id, a true flag and the tool-box title in a Bundle. It skips the launch
 * when this fragment is already on top or when the last launch was under two seconds ago. lazyInit
 * reads the lottery id back from the arguments, registers one item binder for Int drawable ids,
 * fills the adapter with the nine icons and attaches it to the RecyclerView. Each tap maps its
 * drawable id to one XinShuiEnum entry and passes the matching URL to ZiXunInfoActivity.
 */
package com.alnonia.module_member.heartwater

import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.config.XinShuiEnum
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentGjutilsBinding
import com.alnonia.module_member.item.SimpleUtilsItem
import com.alnonia.module_member.web.ZiXunInfoActivity

import obfuse.NPStringFog

import rdc.live.common.util.cp.CpEnumType
import rdc.l161.R

/**工具类  */
class GJUtilsFragment : BaseBindFragment<FragmentGjutilsBinding>() {
    companion object {
        private const val INTENT_KEY_LOTTERY_ID = ""//键:  彩种id

        /**
         * Time of the last accepted launch, in epoch milliseconds; it lives in the companion, so
         * the two-second guard covers every call in the process, not each fragment instance.
         */
        private var mLastOpenTime: Long = 0

        /**
         * A launch is dropped in two cases, checked in order: the top activity already hosts this
         * fragment, or the previous accepted launch was under 2000 ms ago. Only a launch that
         * passes both checks updates mLastOpenTime.
         */
        fun startFragment(context: Context, s_id: String) {
            //正在显示，不需要跳转
            val activity= ActivityUtils.getTopActivity()
            // getTopActivity may return null; then the duplicate check is skipped and only the
            // time guard applies.
            activity?.let {
                if(activity is  FragmentParentActivity){
                    // Compares the hosted fragment's class name, so a repeat request while this
                    // screen is showing ends here and leaves mLastOpenTime unchanged.
                    if(activity.mFragmentName==GJUtilsFragment::class.java.name){
                        return
                    }
                }
            }
            // Worked example: with mLastOpenTime at 10000 and a call at 11500, the gap is 1500 ms,
            // below 2000, so the call returns; a call at 12000 passes and resets the timestamp to
            // 12000.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) return
            mLastOpenTime = System.currentTimeMillis()

            // The Bundle carries s_id as a string, a true boolean, and the tool-box title read
            // from the string resource at launch time.
            FragmentParentActivity.startFragment(context, GJUtilsFragment::class.java,
                Bundle().apply {
                putString(NPStringFog.decode(""), s_id)
                putBoolean(NPStringFog.decode(""), true)
                putString(NPStringFog.decode(""), R.string.工具宝箱.xmlToString())
            })
        }
    }

    override fun lazyInit() {
        // Falls back to the _新澳门6H id when there are no arguments or the string is absent, so
        // every click branch below always has a non-null lottery id.
        val mLotteryId = arguments?.getString(NPStringFog.decode("")) ?: CpEnumType._新澳门6H.id

        // One binder serves all rows: each item is a boxed Int drawable id, which is why the
        // registration uses Int::class.javaObjectType rather than the primitive class.
        val adapter = MultiTypeAdapter()
        //注册固定样式
        adapter.register(Int::class.javaObjectType,
            SimpleUtilsItem().apply {
                // The callback receives the tapped drawable id; the when has no else branch, so an
                // id outside the nine icons does nothing.
                this.setOnItemClick {
                    when(it){

                        // Every branch takes the same steps: pick the header title from
                        // mLotteryId, build the URL from one XinShuiEnum entry and the lottery id,
                        // and open ZiXunInfoActivity under the _六合彩 series, with the tool name as
                        // the second title and a true flag.
                        com.alnonia.module_member.R.drawable.icon_utils1->{
                            // Only the exact _新澳门6H id gets the 新澳门六合彩 title; any other id falls
                            // to 香港六合彩.
                            val title = if(mLotteryId== CpEnumType._新澳门6H.id)      R.string.新澳门六合彩.xmlToString()
                            else                            R.string.香港六合彩.xmlToString()
                            ZiXunInfoActivity.startActivity(
                                mContext,
                                mLotteryId, title,
                                GameSeriesType._六合彩.id,
                                AppConfig.getXinShuiUrl(XinShuiEnum._生肖,mLotteryId),
                                R.string.生肖.xmlToString(),
                                true
                            )
                        }
                        com.alnonia.module_member.R.drawable.icon_utils2->{
                            // This title choice is repeated in each of the nine branches, so a
                            // change to it has to be made in every branch to keep the tiles
                            // consistent.
                            val title = if(mLotteryId== CpEnumType._新澳门6H.id)      R.string.新澳门六合彩.xmlToString()
                            else                            R.string.香港六合彩.xmlToString()
                            ZiXunInfoActivity.startActivity(
                                mContext,
                                mLotteryId,title,
                                GameSeriesType._六合彩.id,
                                AppConfig.getXinShuiUrl(XinShuiEnum._摇一摇,mLotteryId),
                                R.string.摇一摇.xmlToString(),
                                true
                            )
                        }
                        // Trace: with a lottery id other than _新澳门6H, tapping icon_utils3 sets the
                        // title to 香港六合彩, asks AppConfig.getXinShuiUrl for _爱人 with that id, and
                        // opens the screen headed 爱人.
                        com.alnonia.module_member.R.drawable.icon_utils3->{
                            val title = if(mLotteryId== CpEnumType._新澳门6H.id)      R.string.新澳门六合彩.xmlToString()
                            else                            R.string.香港六合彩.xmlToString()
                            ZiXunInfoActivity.startActivity(
                                mContext,
                                mLotteryId,title,
                                GameSeriesType._六合彩.id,
                                AppConfig.getXinShuiUrl(XinShuiEnum._爱人,mLotteryId),
                                R.string.爱人.xmlToString(),
                                true
                            )
                        }
                        com.alnonia.module_member.R.drawable.icon_utils4->{
                            val title = if(mLotteryId== CpEnumType._新澳门6H.id)      R.string.新澳门六合彩.xmlToString()
                            else                            R.string.香港六合彩.xmlToString()
                            ZiXunInfoActivity.startActivity(
                                mContext,
                                mLotteryId,title,
                                GameSeriesType._六合彩.id,
                                AppConfig.getXinShuiUrl(XinShuiEnum._家人,mLotteryId),
                                R.string.家人.xmlToString(),
                                true
                            )
                        }
                        com.alnonia.module_member.R.drawable.icon_utils5->{
                            val title = if(mLotteryId== CpEnumType._新澳门6H.id)      R.string.新澳门六合彩.xmlToString()
                            else                            R.string.香港六合彩.xmlToString()
                            ZiXunInfoActivity.startActivity(
                                mContext,
                                mLotteryId,title,
                                GameSeriesType._六合彩.id,
                                AppConfig.getXinShuiUrl(XinShuiEnum._生日,mLotteryId),
                                R.string.生日.xmlToString(),
                                true
                            )
                        }
                        com.alnonia.module_member.R.drawable.icon_utils6->{
                            val title = if(mLotteryId== CpEnumType._新澳门6H.id)      R.string.新澳门六合彩.xmlToString()
                            else                            R.string.香港六合彩.xmlToString()
                            ZiXunInfoActivity.startActivity(
                                mContext,
                                mLotteryId,title,
                                GameSeriesType._六合彩.id,
                                AppConfig.getXinShuiUrl(XinShuiEnum._属性参考,mLotteryId),
                                R.string.属性参考.xmlToString(),
                                true
                            )
                        }
                        // Same flow as the other tiles, but the URL comes from the _历史开奖 entry for
                        // the current lottery id.
                        com.alnonia.module_member.R.drawable.icon_utils7->{
                            val title = if(mLotteryId== CpEnumType._新澳门6H.id)      R.string.新澳门六合彩.xmlToString()
                            else                            R.string.香港六合彩.xmlToString()
                            ZiXunInfoActivity.startActivity(
                                mContext,
                                mLotteryId,title,
                                GameSeriesType._六合彩.id,
                                AppConfig.getXinShuiUrl(XinShuiEnum._历史开奖,mLotteryId),
                                R.string.历史开奖.xmlToString(),
                                true
                            )
                        }
                        com.alnonia.module_member.R.drawable.icon_utils8->{
                            val title = if(mLotteryId== CpEnumType._新澳门6H.id)      R.string.新澳门六合彩.xmlToString()
                            else                            R.string.香港六合彩.xmlToString()
                            ZiXunInfoActivity.startActivity(
                                mContext,
                                mLotteryId,title,
                                GameSeriesType._六合彩.id,
                                AppConfig.getXinShuiUrl(XinShuiEnum._公式杀号,mLotteryId),
                                R.string.公式杀号.xmlToString(),
                                true
                            )
                        }
                        // The last tile in the list; its URL comes from _挑码助手, and as in the other
                        // branches the lottery id is passed both as an argument and into the URL
                        // lookup.
                        com.alnonia.module_member.R.drawable.icon_utils9->{
                            val title = if(mLotteryId== CpEnumType._新澳门6H.id)      R.string.新澳门六合彩.xmlToString()
                            else                            R.string.香港六合彩.xmlToString()
                            ZiXunInfoActivity.startActivity(
                                mContext,
                                mLotteryId,title,
                                GameSeriesType._六合彩.id,
                                AppConfig.getXinShuiUrl(XinShuiEnum._挑码助手,mLotteryId),
                                R.string.挑码助手.xmlToString(),
                                true
                            )
                        }


                    }
                }

            })
        //设置列表显示
        adapter.items = mutableListOf(
            com.alnonia.module_member.R.drawable.icon_utils1,
            com.alnonia.module_member.R.drawable.icon_utils2,
            com.alnonia.module_member.R.drawable.icon_utils3,
            com.alnonia.module_member.R.drawable.icon_utils4,
            com.alnonia.module_member.R.drawable.icon_utils5,
            com.alnonia.module_member.R.drawable.icon_utils6,
            com.alnonia.module_member.R.drawable.icon_utils7,
            com.alnonia.module_member.R.drawable.icon_utils8,
            com.alnonia.module_member.R.drawable.icon_utils9,
        )
        // The order of the items list sets the on-screen tile order, and a tile responds to taps
        // only if its id has a branch in the when; the adapter is attached only after the binder
        // and items are set.
        viewBinding.recyclerView.adapter = adapter


    }



}
