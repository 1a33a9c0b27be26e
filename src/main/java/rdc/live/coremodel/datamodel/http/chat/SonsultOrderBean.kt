package rdc.live.coremodel.datamodel.http.chat

class SonsultOrderBean
