package com.alnonia.module_member.widget.datepicker

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The date picker offers a wheel per date field and keeps the picked date between start and end. */
@RunWith(RobolectricTestRunner::class)
class DatePickerViewTest {
    @Test
    fun pickedDateStaysBetweenStartAndEnd() {
        val picker = DatePickerView(RuntimeEnvironment.getApplication())
        var picked = IntArray(0)
        picker.setListener { picked = it }
        picker.setDate("2024-01-15", "2024-03-10", "2024-03-28")
        assertEquals(3, picker.childCount)
        assertArrayEquals(intArrayOf(2024, 3, 10), picked)
        picker.setDate("2023-11", "2024-02", "2024-01")
        assertEquals(2, picker.childCount)
        assertArrayEquals(intArrayOf(2024, 1), picked)
    }
}
