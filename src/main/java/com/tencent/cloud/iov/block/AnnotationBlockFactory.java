package com.tencent.cloud.iov.block;

/**
 * The block factory the application installs.
 */
public class AnnotationBlockFactory implements IBlockFactory {
}
