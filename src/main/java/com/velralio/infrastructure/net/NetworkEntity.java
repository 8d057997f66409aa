package com.velralio.infrastructure.net;

/**
 * The network description (wap proxy, type, subtype) under the name taoflight's NetUtils imports.
 */
public class NetworkEntity extends com.velralio.framework.net.util.NetworkEntity
{
}
