package com.velralio.infrastructure.entity;

/**
 * Marks the app's data holders.
 */
public interface ElongTravelEntity
{
}
