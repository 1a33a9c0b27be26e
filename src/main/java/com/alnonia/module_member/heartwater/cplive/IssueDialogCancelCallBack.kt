package com.alnonia.module_member.heartwater.cplive

/** Told when the issue picker closes without a pick. */
interface IssueDialogCancelCallBack {
    fun cancel()
}
