/*
 * Generic greenDAO wrapper for one entity type, built from the entity class, its DAO and the
 * DaoSession taken from DaoManager at construction. Session calls such as delete, load, loadAll,
 * insertOrReplace and refresh are keyed by entityClass, while insert, update and raw SQL go
 * through the typed entityDao. Most write methods catch any exception and return false or print it
 * rather than throwing. Query methods other than queryByNativeSql let exceptions reach the caller.
 */
package com.calleno.im_lib.util;

import android.util.Log;

import com.calleno.im_lib.client.DaoManager;
import com.calleno.im_lib.entity.DaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Function:对CommonDao 进行通用的封装，包括插入、删除、更新、查询  <br/>
 */

public class CommonDaoUtils<T> {
    private static final String TAG = CommonDaoUtils.class.getSimpleName();
    /**
     * Captured once in the constructor, so a later change of DaoManager's session is not seen by
     * this instance.
     */
    private DaoSession daoSession ;
    private Class<T> entityClass;
    /**
     * The Long key type matches queryById, which loads by a long primary key.
     */
    private AbstractDao<T, Long> entityDao;

    public CommonDaoUtils(Class<T> entityClass, AbstractDao<T, Long> entityDao){
        daoSession = DaoManager.getInstance().getDaoSession();
        this.entityClass = entityClass;
        this.entityDao = entityDao;
    }
    public void clearDaoSession(){
        if (daoSession!=null){
            daoSession.clear();
        }
    }


    public boolean delete(T pEntity){
        try{
            // Returns false instead of throwing when the delete fails, for example for an entity
            // with no key.
            daoSession.delete(pEntity);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteAll(){
        try{
            daoSession.deleteAll(entityClass);

            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 插入一条记录
     */
    public boolean insert(T pEntity){
        boolean flag = false;

        try {
            // greenDAO returns the new row id, so any value other than -1 counts as success.
            long resultCode = entityDao.insert(pEntity);
            flag = resultCode!=-1;
        } catch (Exception e) {

        }
        Log.i(TAG,"insert 结果 :" +flag+"-->"+pEntity.toString());
        return flag;
    }

    /**
     * 重新插入或替换数据库中的实体中，而不考虑是否已经存在。
     */
    public boolean insertMulti(final List<T> pEntityList){

        try{
        // All entities are written in one transaction; if any write throws, the transaction is
        // rolled back and the method returns false. An empty list writes nothing and returns true.
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (T entity : pEntityList) {
                    daoSession.insertOrReplace(entity);
                }
            }
        });
        return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 重新插入或替换数据库中的实体
     */
    public boolean insertOrReplace(T pEntity){
        try{
            daoSession.insertOrReplace(pEntity);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 重新插入或替换数据库中的实体
     */
    public boolean insertOrReplaceTx(T pEntity){
        try{
            entityDao.insertOrReplaceInTx(pEntity);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据条件获取记录
     */
    public List<T> queryByQueryBuilder(WhereCondition pWhereCondition, WhereCondition... pWhereConditions){

       // The extra conditions are ANDed with the first one; exceptions are not caught.
       return daoSession.queryBuilder(entityClass).where(pWhereCondition, pWhereConditions).list();
    }

    /**
     * 根据主键获取某一条数据
     */
    public T queryById(long pId){

        // Returns null when no row has that key.
        return daoSession.load(entityClass,pId);
    }

    /**
     * 加载所有
     */
    public List<T> queryAll(){

        return daoSession.loadAll(entityClass);
    }

    /**
     * 刷新
     */
    public boolean refresh(T pEntity){
        try{
            // Reloads the entity's fields from its stored row, overwriting unsaved changes in
            // memory.
            daoSession.refresh(pEntity);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 修改一条数据
     */
    public boolean update(T pEntity){
        try{
            entityDao.updateInTx(pEntity);
            entityDao.update(pEntity);

            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public List<T> queryByNativeSql(String pStrsql,String[] pStringArgs){
        List<T>list = new ArrayList<>();
        try{
            // On any failure the empty list created above is returned, never null, so callers
            // cannot tell an error from no matches.
            list = entityDao.queryRaw(pStrsql, pStringArgs);
        }catch(Exception e){
        }
        return list;
    }

    /**
     * 执行原生的update操作
     */
    public void updateSql(String pStrSql,String[] pArgs){
        try{
            // Values in pArgs bind to ? placeholders in order; errors are only printed, so the
            // caller gets no signal of failure.
            entityDao.getDatabase().execSQL(pStrSql,pArgs);

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public void updateSql(String pStrSql){
        try{
            entityDao.getDatabase().execSQL(pStrSql);

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
