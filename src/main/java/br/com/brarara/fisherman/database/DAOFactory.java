/*
 * Builds the SQLite-backed DAO implementations on demand from one SQLiteHelper opened on
 * fisherman.db. The constructor creates that helper from an Android Context. Each getter creates
 * its DAO on the first call, stores it in a field and returns that same instance afterwards, so
 * every DAO from one factory shares the helper. Callers see only the interfaces from the dao
 * package, so these concrete classes can change without touching them.
 */
package br.com.brarara.fisherman.database;

import android.content.Context;

import br.com.brarara.fisherman.dao.IAnimalsDAO;
import br.com.brarara.fisherman.dao.IBreedingDAO;
import br.com.brarara.fisherman.dao.IBucketDAO;
import br.com.brarara.fisherman.dao.IClientDAO;
import br.com.brarara.fisherman.dao.IDAOFactory;
import br.com.brarara.fisherman.dao.IGameDAO;
import br.com.brarara.fisherman.dao.IGarbageDAO;
import br.com.brarara.fisherman.dao.ILevelDAO;
import br.com.brarara.fisherman.dao.IOrderDAO;
import br.com.brarara.fisherman.dao.IRejectedClientsDAO;
import br.com.brarara.fisherman.dao.IRewardsDAO;
import br.com.brarara.fisherman.dao.IToolDAO;
import br.com.brarara.fisherman.database.dao.AnimalsDAO;
import br.com.brarara.fisherman.database.dao.BreedingDAO;
import br.com.brarara.fisherman.database.dao.BucketDAO;
import br.com.brarara.fisherman.database.dao.ClientDAO;
import br.com.brarara.fisherman.database.dao.GameDAO;
import br.com.brarara.fisherman.database.dao.GarbageDAO;
import br.com.brarara.fisherman.database.dao.LevelsDAO;
import br.com.brarara.fisherman.database.dao.OrdersDAO;
import br.com.brarara.fisherman.database.dao.RejectedClientsDAO;
import br.com.brarara.fisherman.database.dao.RewardsDAO;
import br.com.brarara.fisherman.database.dao.ToolDAO;

import com.badlogic.gdx.utils.Logger;

public class DAOFactory implements IDAOFactory {
    private static final String DATABASE_NAME = "fisherman.db";
    private static final Logger logger = new Logger(DAOFactory.class.getSimpleName(), Logger.DEBUG);

    /**
     * The one helper handed to every DAO; final, so it is created once in the constructor and
     * never replaced.
     */
    private final SQLiteHelper sqLiteHelper;
    /**
     * Lazily filled caches, one per DAO interface; each stays null until its getter first runs.
     */
    private IGameDAO iGameDAO;
    private ILevelDAO iLevelDAO;
    private IAnimalsDAO iAnimalsDAO;
    private IBucketDAO iBucketDAO;
    private IOrderDAO iOrderDAO;
    private IClientDAO iClientDAO;
    private IToolDAO iToolDAO;
    private IBreedingDAO iBreedingDAO;
    private IRejectedClientsDAO iRejectedClientsDAO;
    private IGarbageDAO iGarbageDAO;
    private IRewardsDAO iRewardsDAO;

    /**
     * Only creates the helper; no DAO is built until its getter is called.
     */
    public DAOFactory(Context context) {
        sqLiteHelper = new SQLiteHelper(context, DATABASE_NAME);
    }

    @Override
    public IGameDAO getGameDAO() {
        // The null check makes creation lazy: the first call builds a GameDAO on the shared
        // helper, and later calls return the cached one.
        if (iGameDAO == null) {
            iGameDAO = new GameDAO(sqLiteHelper);
        }

        return iGameDAO;
    }

    @Override
    public ILevelDAO getLevelDAO() {
        if (iLevelDAO == null) {
            iLevelDAO = new LevelsDAO(sqLiteHelper);
        }

        return iLevelDAO;
    }

    @Override
    public IAnimalsDAO getAnimalsDAO() {
        if (iAnimalsDAO == null) {
            iAnimalsDAO = new AnimalsDAO(sqLiteHelper);
        }

        return iAnimalsDAO;
    }

    @Override
    public IBucketDAO getBucketDAO() {
        if (iBucketDAO == null) {
            iBucketDAO = new BucketDAO(sqLiteHelper);
        }

        return iBucketDAO;
    }

    @Override
    public IOrderDAO getOrderDAO() {
        if (iOrderDAO == null) {
            iOrderDAO = new OrdersDAO(sqLiteHelper);
        }

        return iOrderDAO;
    }

    @Override
    public IClientDAO getClientDAO() {
        if (iClientDAO == null) {
            iClientDAO = new ClientDAO(sqLiteHelper);
        }

        return iClientDAO;
    }

    @Override
    public IToolDAO getToolDAO() {
        if (iToolDAO == null) {
            iToolDAO = new ToolDAO(sqLiteHelper);
        }

        return iToolDAO;
    }

    @Override
    public IBreedingDAO getBreedingDAO() {
        if (iBreedingDAO == null) {
            iBreedingDAO = new BreedingDAO(sqLiteHelper);
        }

        return iBreedingDAO;
    }

    @Override
    public IRejectedClientsDAO getRejectedClientsDAO() {
        if (iRejectedClientsDAO == null) {
            iRejectedClientsDAO = new RejectedClientsDAO(sqLiteHelper);
        }

        return iRejectedClientsDAO;
    }

    @Override
    public IGarbageDAO getGarbageDAO() {
        if (iGarbageDAO == null) {
            iGarbageDAO = new GarbageDAO(sqLiteHelper);
        }

        return iGarbageDAO;
    }

    @Override
    public IRewardsDAO getRewardsDAO() {
        if (iRewardsDAO == null) {
            // Same lazy pattern as the other getters, so one factory instance hands out a single
            // RewardsDAO for its whole lifetime.
            iRewardsDAO = new RewardsDAO(sqLiteHelper);
        }

        return iRewardsDAO;
    }
}
