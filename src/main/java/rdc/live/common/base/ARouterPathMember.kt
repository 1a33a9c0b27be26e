package rdc.live.common.base

/** Route paths of the member module's pages (same form as the @Route paths: /member/aty/<page>). */
object ARouterPathMember {

    /** The withdraw page. */
    const val ActivityWithDrawNews = "/member/aty/withDrawNews"
}
