package com.vanniktech.emoji.recent

import com.blankj.utilcode.util.Utils
import com.vanniktech.emoji.Emoji

/**
 * The app's recent-emoji list for its emoji popups: kept in the application's SharedPreferences by the
 * library's [RecentEmojiManager], so every chat screen shares one list.
 */
class B9RecentEmojiManager : RecentEmoji {

    private val manager = RecentEmojiManager(Utils.getApp())

    override fun getRecentEmojis(): Collection<Emoji> = manager.getRecentEmojis()

    override fun addEmoji(emoji: Emoji) = manager.addEmoji(emoji)

    override fun persist() = manager.persist()
}
