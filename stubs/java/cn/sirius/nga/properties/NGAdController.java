// Stand-in for Alibaba's NGA ad SDK NGAdController: the controller of a loaded ad.
package cn.sirius.nga.properties;

public interface NGAdController {
}
