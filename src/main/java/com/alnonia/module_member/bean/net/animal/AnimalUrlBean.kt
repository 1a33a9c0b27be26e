package com.alnonia.module_member.bean.net.animal

/** Link of the animal lottery page. */
class AnimalUrlBean
