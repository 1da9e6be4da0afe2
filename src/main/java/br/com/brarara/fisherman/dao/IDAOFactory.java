/*
 * Declares one getter for each of eleven DAO interfaces, letting callers obtain data access
 * objects from a single factory instead of building implementations themselves.
 */
package br.com.brarara.fisherman.dao;

public interface IDAOFactory {
    IGameDAO getGameDAO();

    ILevelDAO getLevelDAO();

    IAnimalsDAO getAnimalsDAO();

    IBucketDAO getBucketDAO();

    IOrderDAO getOrderDAO();

    IClientDAO getClientDAO();

    IToolDAO getToolDAO();

    IBreedingDAO getBreedingDAO();

    IRejectedClientsDAO getRejectedClientsDAO();

    IGarbageDAO getGarbageDAO();

    IRewardsDAO getRewardsDAO();
}
