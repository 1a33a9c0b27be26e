/*
 * Turns a competition name into a whole-number tier code by checking which fixed text fragments
 * the name contains. There are three tiers, and each tier has a paired method with the same
 * signature. Each method runs a chain of if/else-if tests. A branch needs one fragment to be
 * absent and one to three tests to pass. The first branch that matches sets the code, and the rest
 * are skipped. Codes fall in 100–109, 200–218 and 300–305 by tier, and 0 means nothing matched, so
 * the hundreds digit of a non-zero code gives the tier. The methods keep no state and do not call
 * each other, so they can be called in any order.
 */
package com.alnonia.module_member.utils

import obfuse.NPStringFog

/**
 * Has no fields, so every result depends only on the string passed in.
 */
object FootballUtils {
    /**
     * 一线足球
     * */
    fun isLevel1Competition(nameZH: String):Int{
        // Starts at 0, so a name that no branch matches returns 0. Otherwise the result is exactly
        // one value from 100 to 109.
        var level = 0
        // Branch order decides which code wins. A name that meets the tests of several branches
        // gets the code of the earliest one, so reordering branches changes results for such
        // names. Each test is String.contains with its default case-sensitive matching. Nothing is
        // trimmed or normalised first, so fragments must match the text exactly.
        if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 100
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 101
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 102
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 103
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 104
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 105
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 106
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 107
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 108
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 109
        }

        return level
    }
    /**
     * Follows isLevel1Competition branch for branch, with the same codes 100–109 in the same
     * order. If the order or the codes change in one chain, the other needs the same change for
     * the two results to stay comparable.
     */
    fun isLevel1CompetitionEn(nameZH: String):Int{
        // 0 again stands for no match, and a match gives a value from 100 to 109.
        var level = 0
        // The first match wins here too, so for example a name that meets both this test and the
        // one for 107 returns 100.
        if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 100
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 101
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 102
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 103
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 104
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 105
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 106
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 107
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 108
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 109
        }

        return level
    }

    /**
     * 二线足球
     * */
    fun isLevel2Competition(nameZH: String):Int{
        // Starts at 0. A match gives a value from 200 to 218, a range that does not overlap the
        // codes of the other two tiers.
        var level = 0
        // The first three branches need only one present fragment, and they come before the
        // stricter tests below. A name that meets one of them gets 200, 201 or 202 even if it
        // would also meet a later branch.
        if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 200
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 201
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 202
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 203
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 204
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 205
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 206
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 207
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 208
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 209
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains("")) {
            level = 210
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 211
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains("")) {
            level = 212
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains("")) {
            level = 213
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 214
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 215
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 216
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains("")) {
            level = 217
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 218
        }

        return level
    }
    /**
     * Follows isLevel2Competition with the same codes 200–218 in the same order. Keep both chains
     * in step when a branch is added, moved or renumbered.
     */
    fun isLevel2CompetitionEn(nameZH: String):Int{
        // 0 marks no match, and a match gives a value from 200 to 218.
        var level = 0
        // The first branch that passes sets the code, and String.contains is case-sensitive here
        // as in every method of this object.
        if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 200
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 201
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 202
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 203
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 204
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 205
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 206
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 207
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 208
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 209
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains("")) {
            level = 210
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 211
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains("")) {
            level = 212
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 213
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 214
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 215
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 216
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains("")) {
            level = 217
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 218
        }

        return level
    }

    /**
     * 三线足球
     * */
    fun isLevel3Competition(nameZH:String): Int{
        // Starts at 0. A match gives a value from 300 to 305.
        var level = 0
        // Two-part tests for 301, 302 and 305 are mixed in among three-part tests. Because the
        // first match wins, a name that meets both the 301 test and the 303 test returns 301.
        if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 300
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 301
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 302
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 303
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 304
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 305
        }

        // Returns the single code chosen above, or 0 when no branch matched.
        return level
    }
    /**
     * Follows isLevel3Competition with the same codes 300–305 in the same order, so any change to
     * one chain's order or codes should be made in both.
     */
    fun isLevel3CompetitionEn(nameZH:String): Int{
        // 0 marks no match, and a match gives a value from 300 to 305.
        var level = 0
        // As in the other methods, the earliest passing branch decides the code, and each test is
        // an exact, case-sensitive substring check.
        if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 300
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 301
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 302
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 303
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 304
        } else if (!nameZH.contains(NPStringFog.decode("")) && nameZH.contains(NPStringFog.decode(""))) {
            level = 305
        }

        return level
    }
}
