package com.alnonia.module_member.heartwater.beans

/** Answer to a new comment. */
class CommentSuccessBean
