<!DOCTYPE html>
<html><body>
<h3><a href="https://streams.example/espnhd.m3u8">ESPN HD</a></h3>
<h3><a href="https://streams.example/espnhd-backup.m3u8">Backup</a></h3>
</body></html>
