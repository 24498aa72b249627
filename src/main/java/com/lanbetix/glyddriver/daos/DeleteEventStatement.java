package com.lanbetix.glyddriver.daos;

/**
 * Deletes the Events rows whose id equals the single bound position.
 */
class DeleteEventStatement extends b.p.j {
    final EventDaoImpl dao;

    DeleteEventStatement(EventDaoImpl eventDao, b.p.f_2 database) {
        super(database);
        this.dao = eventDao;
    }

    @Override
    public String c() {
        return "delete from Events where id = ?";
    }
}
