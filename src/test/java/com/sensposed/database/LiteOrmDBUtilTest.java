package com.sensposed.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rdc.live.coremodel.datamodel.http.entities.member.Room;

/** A browsed room is stored once and updated in place when browsed again (as the live list records it). */
@RunWith(RobolectricTestRunner.class)
public class LiteOrmDBUtilTest {
    @Test
    public void savedRoomIsFoundAndUpdated() {
        LiteOrmDBUtil db = LiteOrmDBUtil.getGlobalDBUtil(RuntimeEnvironment.getApplication());
        Object[] args = {7};
        assertNull(db.queryOneByWhere(Room.Data.class, "roomId = ?", args));
        Room.Data room = new Room.Data();
        room.setRoomId(7);
        room.setSeaTime(100);
        db.save(room);
        Room.Data saved = db.queryOneByWhere(Room.Data.class, "roomId = ?", args);
        assertEquals(100, saved.getSeaTime());
        saved.setSeaTime(200);
        long id = db.save(saved);
        assertEquals(id, db.save(db.queryOneByWhere(Room.Data.class, "roomId = ?", args)));
        assertEquals(200, db.queryOneByWhere(Room.Data.class, "roomId = ?", args).getSeaTime());
    }
}
