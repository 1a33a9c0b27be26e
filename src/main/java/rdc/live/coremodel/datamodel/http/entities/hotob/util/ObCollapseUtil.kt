package rdc.live.coremodel.datamodel.http.entities.hotob.util

/** The names of the play groups the user collapsed, kept apart for each list of the sports screens. */
object ObCollapseUtil {

    object Detail {
        val names = mutableSetOf<String>()
    }

    object MainHome {
        val names = mutableSetOf<String>()
    }

    object MainTab {
        val names = mutableSetOf<String>()
    }

    object MainTabCollect {
        val names = mutableSetOf<String>()
    }

    object MainTabOutrights {
        val names = mutableSetOf<String>()
    }

    object MainTabOutrightsChild {
        val names = mutableSetOf<String>()
    }

    object MainTabCollectOutrights {
        val names = mutableSetOf<String>()
    }

    object MainTabCollectOutrightsChild {
        val names = mutableSetOf<String>()
    }
}
