package com.alnonia.module_member.bean.net.task

/** Progress of a task: its text, part done (0..1) and whether done. */
data class TaskDetailProgressBean(var text: CharSequence = "", var progress: Float = 0f, var isDone: Boolean = false)
